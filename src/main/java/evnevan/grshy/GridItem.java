/*
 * Plain holder of six public String fields, each starting as an empty string rather than null.
 */
package evnevan.grshy;

public class GridItem
{
    public String title = "";
    public String subtitle= "";
    public String detail = "";
    public String extra = "";
    public String label = "";
    public String value = "";
   
    public GridItem()
    {
        
    }
}
