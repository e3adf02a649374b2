// Stand-in for the myTarget SDK's targeting parameters (age, gender): the members the adapter calls.
package com.my.target.common;

public class CustomParams {
    public void f(int age) {
    }

    public void h(int gender) {
    }
}
