/*
 * Copies each regular file in resource/MsgFrame/ to a file of the same name under csae/, rewriting
 * lines on the way. The first line containing "* From ASN.1" becomes a fixed credit line. Every
 * line containing the lowercase text "asn" is dropped. Two import lines follow the first line
 * containing "import". Copying stops at the first line containing "per_encode", and a lone closing
 * brace then ends the output.
 */
package com.cmcc.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class CodeEdit {
    public static void main(String[] args) {
        File f = new File("resource/MsgFrame/");
        File[] files = f.listFiles();
        // listFiles gives null when the directory is missing or is not a directory.
        if (files == null) {
            System.out.println("files is null!");
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                copyFile(file);
            }
        }
        System.out.println("========  done ========");
    }

    public static void copyFile(File file) {
        BufferedReader in = null;
        BufferedWriter out = null;
        String str = "";
        try {
            String filePath = file.getAbsolutePath();
            String fileName = file.getName();
            in = new BufferedReader(new FileReader(filePath));
            // The path is relative to the working directory, and csae/ must already exist;
            // otherwise the errors are printed and this file is skipped.
            String newFilePath = "csae/" + fileName;
            File fileout = new File(newFilePath);
            try {
                if(!fileout.exists())
                    fileout.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                boolean endflag = false;
                boolean importflag = false;
                boolean startflag = true;
                // FileWriter truncates a file already at that path.
                out = new BufferedWriter(new FileWriter(newFilePath));
                while ((str = in.readLine()) != null) {
                    if (!endflag) {
                        if (str.contains("per_encode")) {
                            // The loop still reads to the end of the input, but once endflag is
                            // set nothing more is written.
                            endflag = true;
                            continue;
                        }
                        if (startflag && str.contains("* From ASN.1")) {
                            out.write("*Created by CMRI");
                            out.newLine();
                            startflag = false;
                            continue;
                        }

                        if(!str.contains("asn")){
                            out.write(str);
                            out.newLine();
                        }

                        // The imports are added even when the first import line itself was dropped
                        // for containing "asn".
                        if(!importflag && str.contains("import"))
                        {
                            out.write("import cmri.annotation.*;");
                            out.newLine();
                            out.write("import csae.*;");
                            out.newLine();
                            importflag = true;
                        }
                    }
                }
                out.newLine();
                out.write("}");
                out.flush();
                in.close();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // Closes the files on every path; closing them again after the success path does nothing.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
