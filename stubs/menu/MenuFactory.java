// Stand-in for the myTarget SDK: a menu factory (only a return type here).
package menu;

public interface MenuFactory {
}
