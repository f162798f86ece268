/*
 * Obstacle sprite placed at a fixed offset from the scroll position. When the player is active and
 * spOn is not set and the collision rectangles meet, it stops scrolling, deactivates the player,
 * takes a life and shows a level-band message; it then counts frames in DS.flashOb and after 35
 * ends the game or restarts the level.
 */
package cc20;

public class OS extends SP {

    protected int offsetX; //offsets from the current scroll position
    protected int offsetY;
    private boolean hit;

    public OS(int noOfFrames, int frameW, int frameH,int cw, int ch) {
        super(noOfFrames, frameW, frameH);
        cR.w = cw;
        cR.h = ch;
    }    
    
    public void up() { 
        
        x = DS.cx+offsetX;
        y = DS.cy+offsetY;
        upCR(2,2);
        if (DS.p.act && !DS.p.spOn) { 
            if (cR.ht(DS.p.cR))   {
                DS.mov = false;
                DS.p.act = false;
                DS.li--;
                //sound and UI
                hit=true;
                MD.sN.obs();
                if (DS.le>0 && DS.le<4) {
                    DS.uiMsg(((byte)29),"silly cat");
                }
                if (DS.le>3 && DS.le<7) {
                    DS.uiMsg(((byte)32),"silly tv");
                }
                if (DS.le>6 && DS.le<10) {
                    DS.uiMsg(((byte)22),"nasty spider");
                }                
            } 
        }
        // Only the obstacle that was hit advances flashOb. gOv runs before resLel and the reset to
        // 0, so the game-over screen starts counting from zero.
        if (hit) {
            DS.flashOb++;
            if (DS.flashOb>34) {
             if (DS.li ==0) {
                 //game over
                DS.gOv();
             }
             //otherwise continue this level
             DS.resLel();
             DS.flashOb = 0;
                hit=false;
            }
        }
    }
    

}
