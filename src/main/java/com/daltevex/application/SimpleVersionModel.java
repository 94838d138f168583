package com.daltevex.application;

public class SimpleVersionModel {
    private final int[] numbers = new int[4];

    /**
     * Reads a version written as up to four dot-separated numbers, such as "2.1" or "1.0.0.3".
     */
    public SimpleVersionModel(String version) {
        String[] parts = version.trim().split("\\.");
        for (int i = 0; i < Math.min(parts.length, numbers.length); i++) {
            numbers[i] = Integer.parseInt(parts[i]);
        }
    }

    public SimpleVersionModel(int major, int minor, int revision, int build) {
        numbers[0] = major;
        numbers[1] = minor;
        numbers[2] = revision;
        numbers[3] = build;
    }
}
