// Stand-in for the AppLovin SDK targeting gender.
package com.applovin.sdk;

public enum AppLovinGender {
    MALE, FEMALE
}
