// Stand-in for the hsh wrapper library: RequestResult, what an HTTP request hands back besides the
// body: the response cookies and headers (filled in by the caller of the request).
package hsh.anzh.jb;

public class RequestResult {

    public String cookies = "";

    public String headers = "";
}
