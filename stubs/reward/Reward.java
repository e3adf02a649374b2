// Stand-in for the myTarget SDK: a reward (only a parameter type here).
package reward;

public class Reward {
}
