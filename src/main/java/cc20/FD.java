/*
 * Bottle sprite that follows the scroll position at a fixed offset; on overlapping the player's
 * collision rectangle it switches off, adds to toEa and cB, and calls DS.edLe once cB equals bL.
 */
package cc20;

public class FD extends SP {
    
    protected int offsetX; //offsets from the current scroll position
    protected int offsetY;

    public FD(int noOfFrames, int frameW, int frameH) {
        super(noOfFrames, frameW, frameH);
        cR.w = 5;
        cR.h = 10;
    }    
    
    public void up() { 
        
        x = DS.cx+offsetX;
        y = DS.cy+offsetY;
        upCR(0,1);
        if (act   &&   cR.ht(DS.p.cR))   {
            MD.sN.bot();
            act = false;  
            DS.toEa++;            
            DS.cB++;
            if (DS.cB == DS.bL) {
                DS.edLe();
            }
        }         

    }
}
