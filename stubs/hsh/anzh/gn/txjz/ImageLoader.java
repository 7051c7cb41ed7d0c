// Stand-in for the hsh wrapper library: ImageLoader is another name of ImageLoadHelper (the static
// helpers are inherited).
package hsh.anzh.gn.txjz;

public class ImageLoader extends ImageLoadHelper {
}
