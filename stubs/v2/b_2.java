// Stand-in for an obfuscated SDK listener type: only what DispatchTask names.
package v2;

public interface b_2 {
}
