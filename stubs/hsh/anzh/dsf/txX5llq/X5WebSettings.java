// Stand-in for the hsh wrapper library: X5WebSettings is another name of X5Settings (the static
// setters are inherited).
package hsh.anzh.dsf.txX5llq;

public class X5WebSettings extends X5Settings {
}
