/*
 * Stand-in for the native library v2x2019, the maker's UPER codec, which can't be had here.
 * The bytes on the air are taken to be the intermediate layout itself: encode_from_byte and
 * decode_to_byte copy the first lenofin bytes, and encode_to_XML and decode_to_XML write the
 * input bytes as hexadecimal text in one XML element. None writes past its output array: a copy
 * that does not fit returns -1, and a length of zero or less returns 0.
 */
#include <jni.h>
#include <stdio.h>

static jint copy_bytes(JNIEnv *env, jbyteArray in, jbyteArray out, jint len)
{
    if (len <= 0) return 0;
    if (len > (*env)->GetArrayLength(env, in) || len > (*env)->GetArrayLength(env, out)) return -1;
    jbyte *src = (*env)->GetByteArrayElements(env, in, NULL);
    (*env)->SetByteArrayRegion(env, out, 0, len, src);
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    return len;
}

static jint write_xml(JNIEnv *env, jbyteArray in, jbyteArray out, jint len)
{
    static const char head[] = "<MessageFrame length=\"%d\">";
    static const char tail[] = "</MessageFrame>";
    char start[40];
    if (len <= 0) return 0;
    if (len > (*env)->GetArrayLength(env, in)) return -1;
    int n = snprintf(start, sizeof start, head, (int) len);
    jint total = n + 2 * len + (jint) (sizeof tail - 1);
    if (total > (*env)->GetArrayLength(env, out)) return -1;
    jbyte *src = (*env)->GetByteArrayElements(env, in, NULL);
    jbyte *dst = (*env)->GetByteArrayElements(env, out, NULL);
    char *p = (char *) dst;
    for (int i = 0; i < n; i++) *p++ = start[i];
    for (jint i = 0; i < len; i++) {
        unsigned char b = (unsigned char) src[i];
        *p++ = "0123456789ABCDEF"[b >> 4];
        *p++ = "0123456789ABCDEF"[b & 15];
    }
    for (size_t i = 0; i < sizeof tail - 1; i++) *p++ = tail[i];
    (*env)->ReleaseByteArrayElements(env, out, dst, 0);
    (*env)->ReleaseByteArrayElements(env, in, src, JNI_ABORT);
    return total;
}

JNIEXPORT jint JNICALL Java_cmri_CmriMessageFrame_decode_1to_1byte(JNIEnv *env, jobject self,
        jbyteArray in, jbyteArray out, jint len)
{
    return copy_bytes(env, in, out, len);
}

JNIEXPORT jint JNICALL Java_cmri_CmriMessageFrame_encode_1from_1byte(JNIEnv *env, jobject self,
        jbyteArray in, jbyteArray out, jint len)
{
    return copy_bytes(env, in, out, len);
}

JNIEXPORT jint JNICALL Java_cmri_CmriMessageFrame_encode_1to_1XML(JNIEnv *env, jobject self,
        jbyteArray in, jbyteArray out, jint len)
{
    return write_xml(env, in, out, len);
}

JNIEXPORT jint JNICALL Java_cmri_CmriMessageFrame_decode_1to_1XML(JNIEnv *env, jobject self,
        jbyteArray in, jbyteArray out, jint len)
{
    return write_xml(env, in, out, len);
}
