// Stand-in for the AppLovin SDK (obfuscated internals): only the members the merged callbacks and outlines call.
package com.applovin.impl.mediation.debugger.ui.d;

public class a_2 {
}
