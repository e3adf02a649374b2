// Stand-in for the myTarget SDK's reward (obfuscated n2.c).
package n2;

public class c {
}
