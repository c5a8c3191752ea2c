// Stand-in for an engine object the splash creates and drops; it holds nothing.
package m0;

public class a_2 {
}
