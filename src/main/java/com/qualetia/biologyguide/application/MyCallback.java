/*
 * Single-method callback taking no arguments and returning nothing.
 */
package com.qualetia.biologyguide.application;

public interface MyCallback {
    void callbackCall();
}
