// Stand-in for the old Android support library's Fragment, which no registry here serves as a jar.
// Glide 3 names it beside its Context overloads; this app never hands Glide one.
package android.support.v4.app;

public class Fragment {
}
