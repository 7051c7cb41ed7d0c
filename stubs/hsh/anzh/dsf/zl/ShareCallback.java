// Stand-in for the hsh wrapper library's share module (hsh.anzh.dsf.zl): ShareCallback, the object a
// share SDK hands to the share result handlers. The app only names it in handler signatures.
package hsh.anzh.dsf.zl;

public class ShareCallback {
}
