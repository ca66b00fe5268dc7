/*
 * Holds one mutable static int readable from anywhere in the process.
 */
package com.qualetia.biologyguide.application;

public class Variable {

    public static int selectedQueToPass;
}
