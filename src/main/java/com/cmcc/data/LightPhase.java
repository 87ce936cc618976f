/*
 * Turn phases, each with a Chinese display name. get maps ordinals 0–2 to a phase and throws
 * ArrayIndexOutOfBoundsException for any other index.
 */
package com.cmcc.data;

public enum LightPhase {
    RIGHT("右转"),
    STRAIGHT("直行"),
    LEFT("左转");


    private String name;

    LightPhase(String name) {
        this.name = name;
    }
    public static LightPhase get(int index) {
        return LightPhase.values()[index];
    }
    public String getName() {
        return name;
    }
}
