// Stand-in for the Pangle SDK as the IronSource Pangle adapter uses it: only what the Switch runnables and CallbackTask name.
package com.ironsource.adapters.pangle;

public class a_2 {
}
