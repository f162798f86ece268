/*
 * Runs the whole game on one full-screen canvas as a state machine keyed by the static byte gs:
 * title, menu, instructions, options, high scores, play, level over, game over and game complete.
 * A thread calling run asks for a repaint about every 100 ms, and each paint both draws and
 * advances the current state, reading the key stored by keyPressed and clearing it at the end. The
 * scroll offset cx/cy, level data and the player are static so that FD and OS can place themselves
 * from them and call back edLe, resLel and gOv. nextle builds each level from distinct random
 * indices into fixed bottle and obstacle positions.
 */
package cc20;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DS extends FullCanvas implements Runnable {

    //states
    public static final byte TL = 0;
    public static final byte MU = 1;
    public static final byte INS = 2;
    public static final byte OP = 4;
    public static final byte LO = 7;
    public static final byte GA = 8;
    public static final byte GO = 9;
    public static final byte GC = 10;
    public static final byte HS = 11;
    /**
     * Current screen state, one of the constants above; paint switches on it each frame, and gOv
     * sets it from outside the paint switch.
     */
    public static byte gs;
    
    /**
     * Set by gOv; while true the play state neither updates nor draws the player or the message
     * bar. The game-over screen clears it before returning to the menu.
     */
    public static boolean gO;
    /**
     * Set by edLe when level 9 is cleared and cleared again by newGame.
     */
    public static boolean gC;
    
    /**
     * Taken once from the first Graphics passed to paint, guarded by dgInit.
     */
    public static DirectGraphics dg;
    private boolean dgInit;

    /**
     * Small plain font for body text; sBF is the bold one used for menu titles and the message
     * bar.
     */
    public static Font sF = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);    
    public static Font sBF = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    
    /**
     * Flipped by the Select key on the options screen.
     */
    public static boolean mOn = true; //sound/vibrate
    
    //distinctive random numbers
    int[] distRandNos = new int [25]; //stores eventual distrinct random numbers with which to choose array index for objects relative positioning
    
    //obstacles
    public static Vector obs = new Vector(); //obstacles vector
    /**
     * Obstacle frame size, set only when entering levels 1, 4 and 7, so levels 2–3, 5–6 and 8–9
     * reuse the previous values.
     */
    private int oW; //frame widths
    private int oH;
    /**
     * Obstacle collision rectangle size, passed to each OS in createObs.
     */
    private int oCW; //coll rect widths
    private int oCH;
    
    //bottles
    public static FD[] bs = new FD[15];
    /**
     * Updated and drawn last in the play state so it appears above d and all other sprites.
     */
    public static PL p;
    public static PO d;
    
    //scores
    public static SC scs;    

    //levels and lives
    public static byte bL = 6; //no of bottles per level (maximum is 15)
    /**
     * Cleared by nextle but not by resLel, so bottles eaten before a lost life still count toward
     * finishing the level.
     */
    public static byte cB = 0; //use to determine when all bottles eaten in current level
    /**
     * Current level 1 to 9; nextle increments it, and newGame sets 0 first so the next nextle
     * gives level 1. Ranges 1–3, 4–6 and 7–9 select backgrounds, borders, obstacle images and hit
     * messages.
     */
    public static byte le = 0;
    /**
     * Lives, set to 4 by newGame and decremented by OS on each hit; game over happens when it
     * reaches 0.
     */
    public static byte li = 0;
    public static byte toEa; //total bottles i.e. current game (to be displayed at endLe/gameOver screens)
    /**
     * Guards the high-score insertion so the new total is written into only one slot of the table
     * per pass.
     */
    public boolean scsUp;
    
    //scrolling map
    public static int cx = 0; 
    public static int cy = 0; 
    /**
     * Tile size also serves as the screen area: 95 by 64 pixels are cleared, repainted and covered
     * by background tiles.
     */
    private final int tileWidth = 95; //map tile width
    private final int tileHeight = 64;
    /**
     * Pixels scrolled per frame; adjustScroll multiplies it by -1, 0 or 1.
     */
    public static int scrSp = 4; //def 4        
    /**
     * Per-frame step added to cx by updateBk; scrV does the same for cy.
     */
    public static int scrH = 0;      
    public static int scrV = 0;
    /**
     * Enables scrolling and steering; false while a level starts, after a hit and after edLe.
     */
    public static boolean mov;    
    
    //game messages
    public static int flashOb = 0; //frame counter for hit and end screens
    private byte[]  tile = new byte[760];        
    private boolean tears;
    public static boolean uiMsg; //show message flag
    /**
     * Frame counter shared by the title screen, the level-over screen and the message bar, each of
     * which resets it to 0 when done.
     */
    private static byte uiCounter = 0;
    /**
     * Left x of the message text inside the bar.
     */
    private static byte uiMsgX = 0;
    public static byte uiDuration = 22; //ui message duration in frames
    private static String uiStr;
    /**
     * While true, the play state counts leSC up before turning on scrolling; set by nextle and
     * resLel.
     */
    protected static boolean lestarting = true; //level starting
    private byte leSC=0; //level start count
    /**
     * Instructions page, 1 or 2; it drops to 0 only briefly when Back leaves the screen.
     */
    private byte instSC=1; //instructions screen counter
    
    //ui menus    
    public boolean musOn;
    /**
     * Y of the menu arrow; 16 for option 1 and 11 more per option, so option 4 gives 49.
     */
    private byte uiLine = 16; //used for drawing the menu version of selector arrow
    /**
     * Highlighted main-menu option, kept within 1 to 4.
     */
    private byte opSel = 1; //selected menu option
    private byte pY = 12;
    /**
     * Last key code from keyPressed; the soft-key helpers consume it and paint clears it at the
     * end of each frame.
     */
    private static int lastKey; //use in own version of keypressed listener  
    
    //x & y offsets for the obstacles relative to the current scroll position
    public final int[] catX = {-52, -55, -53, -5, -7, -2, 42, 50, 80, 95, 135, 140};
    /**
     * Paired by index with catX; createObs reads both arrays through the same distinct index so no
     * two obstacles share a spot.
     */
    public final int[] catY = {-40,5, 77, -60, 15, 40, -35, 65, 15, 90, -30, 40};
    
    //title, level backgrounds and game over images
    Image titleImage;
    Image bgImage1;
    Image bgImage2;
    Image bgImage3;
    Image gameOverImage;

    /**
     * Any exception while loading images or building objects is printed and swallowed, leaving
     * later fields unset.
     */
    public DS() {
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bottles must be built by setXYbs before nextle, since nextle sets act on every element of
     * bs; nextle then builds level 1 and raises le to 1, and gs starts at the title screen.
     */
    private void jbInit() throws Exception {
        //instantiate game objects
        p = new PL(2, 14, 23);
        p.acv(40, 25);
        d = new PO(2, 28, 17);
        //load animations        
        p.ldDT("/cc20/b1.png", "/cc20/b2.png");
        d.ldDT("/cc20/d1.png", "/cc20/d2.png");
        //load backgrounds
        titleImage = Image.createImage("/cc20/title.png");
        bgImage1 = Image.createImage("/cc20/bk1.png"); 
        bgImage2 = Image.createImage("/cc20/bk2.png"); 
        bgImage3 = Image.createImage("/cc20/bk3.png"); 
        gameOverImage = Image.createImage("/cc20/go.png");
               
        //setup the bottle X and Y's
        setXYbs();
        //load first level stuff
        nextle();                
        scs = new SC();
        //go to initial state
        gs = TL; 
    }
    
    /**
     * Every key is stored in lastKey for the menus. Steering applies only in play while moving,
     * and each direction is accepted only inside the same cx/cy limits that updateBk enforces.
     */
    protected void keyPressed(int keyCode)   {        
        lastKey = keyCode;        
        //only steer while in game and moving
        if (gs == GA && mov) {
            
            // Key 6 steers right: the world scrolls left, so scrH becomes -scrSp (-4 by default),
            // but not once cx has reached -122.
            if (keyCode == Canvas.KEY_NUM6 && cx>-122) { 
                adjustScroll(270,-1, 0); 
            }
                            
            if (keyCode == Canvas.KEY_NUM4 && cx<126) {
                adjustScroll(90, 1, 0); 
            }
            // Key 2 steers up by scrolling the world down (scrV = +scrSp) until cy reaches 86; key
            // 8 does the reverse down to -78.
            if (keyCode == Canvas.KEY_NUM2 && cy<86) { 
                adjustScroll(0, 0, 1); 
            }
            if (keyCode == Canvas.KEY_NUM8 && cy>-78) { 
                adjustScroll(180, 0, -1); 
            }
        }
    }    
    
    /**
     * Endless loop: sleep, then request a repaint of the 95x64 area and block in serviceRepaints
     * until paint finishes, so game speed follows this roughly 100 ms tick. Interrupts are
     * ignored.
     */
    public void run() {
        for(;;)   {
            try  {
                Thread.currentThread().sleep(100);
            } catch(InterruptedException e)   {
            }
            // repaint on fixed coordin8es   
            repaint(0, 0, tileWidth, tileHeight);   
            serviceRepaints();
        }
    }

    /**
     * Called once per tick; it draws the current state and also advances its logic, so counters
     * here count frames.
     */
    protected void paint(Graphics g) {
        if(!dgInit)   {
          dg =
            DirectUtils.getDirectGraphics(g);
          dgInit = true;
        }
                
        // Clears to white and leaves the colour black, which later text and border strips rely on.
        g.setColor(0xFFFFFF);
        g.fillRect(0,0,tileWidth,tileHeight);
        g.setColor(0x000000);        
        switch (gs) {
            case TL: {
                // Title screen: musOn makes the title tune start once, and after the counter
                // passes 40 (41 frames) the menu takes over.
                uiCounter++;
                drawImg(g, titleImage,0,0);
                if (!musOn) {
                    MD.sN.th();
                    musOn=true;
                }
                if (uiCounter>40) {
                   uiCounter = 0;
                   musOn=false;
                   gs = MU;
                   // TL is set only in jbInit, so the title image is not needed again.
                   titleImage=null;
                }
                break;
            }
            case MU: {
                drawBlueBackground(g);
                //ui
                drawMenuBar(g, "Main Menu", 19);
                g.setColor(0x330099);
                drawText(g, "Select", 0, 55);
                drawText(g, "Exit", 78, 55);
                g.setColor(0x000000);
                //menu options
                drawText(g, "New Game", 19, 11);
                drawText(g, "Instructions", 19, 22);
                drawText(g, "Options", 19, 34);
                drawText(g, "High Scores", 19, 46);                 
                //key presses
                if (sKD() && opSel<4) { 
                    opSel++;
                    uiLine+=11;
                }            
                if (sKU() && opSel>1) {
                    opSel--;
                    uiLine-=11;
                }
                if(sK1()) {
                    switch(opSel) {
                        case 1: {
                            // newGame runs before the switch to play so level 1 is fully built
                            // when the play state first draws.
                            newGame();
                            gs = GA;
                            break;
                        }
                        case 2: {
                            gs = INS;
                            break;
                        }
                        case 3: {
                            gs = OP;
                            break;
                        }
                        case 4: {
                            gs = HS;
                            break;
                        }
                    }
                }
                if(sK3()) {
                    MD.quitApp();
                } 
                //draw selection arrow
                g.drawLine(6,uiLine,10,uiLine);
                break;
            }
            // Two instruction pages; the left key moves forward and the right key steps back.
            case INS: {               
                drawBlueBackground(g);
                drawMenuBar(g, "Instructions", 19);
                if (instSC==1) {
                    //left and right "buttons"
                    g.setColor(0x330099);
                    drawText(g, "More", 0, 55);
                    drawText(g, "Back", 74, 55);
                    g.setColor(0x000000);
                    //instructions text
                    drawText(g, "Collect all the food", 0, 12);
                    drawText(g, "bottles in each level", 0, 22);
                    drawText(g, "Avoid anything in your", 0, 32);
                    drawText(g, "way-it wont be good !", 0, 42);               
                }
                else
                if (instSC==2) {
                    //left and right "buttons"
                    g.setColor(0x330099);
                    drawText(g, "move:", 0, 12);
                    drawText(g, "Back", 74, 55);
                    g.setColor(0x000000);
                    //instructions text
                    drawText(g, "2-up   8-down", 34, 12);
                    drawText(g, "4-left  6-right", 34, 21);
                    drawText(g, "As the levels progress", 0, 32);
                    drawText(g, "you will move faster!", 0, 42);
                }
                if(sK1() && instSC<2) {
                    instSC++;
                }   
                // Back from page 2 shows page 1; from page 1 the counter hits 0, is put back to 1
                // so the next visit starts on page 1, and the menu returns.
                if(sK3()) {
                    if (instSC>0) {
                        instSC--;
                        if (instSC==0) {
                            instSC=1;
                            gs = MU;
                        }
                    }
                }   
                break;
            }
            case OP: {
                drawBlueBackground(g);
                drawMenuBar(g, "Options", 31);
                g.setColor(0x330099);
                drawText(g, "Back", 74, 55);
                drawText(g, "Select", 0, 55);
                if (mOn)drawText(g, "On", 71, 12);
                    else
                        drawText(g, "Off", 71, 12);
                g.setColor(0x000000);
                drawText(g, "Sound/vibrate : ", 0, 12);
                drawText(g, "For sound only,turn off", 0, 22);
                drawText(g, "vibrations in phone", 0, 32);
                drawText(g, "settings menu", 0, 42);
                if(sK1()) {
                    if (mOn)mOn = false;
                        else 
                            mOn = true;
                }
                if(sK3()) {
                    gs = MU;
                }
                break;
            }
            // Plays its tune once, names the meal from le (1, 4, 7 breakfast; 2, 5, 8 lunch; 3, 6,
            // 9 dinner), and after 26 frames builds the next level and resumes play.
            case LO: {
                //UI: display the level over screen
                if (!musOn) {
                    MD.sN.lo();
                    musOn=true;
                }                
                g.setColor(0xFFCC00);
                g.fillRect(0,0,tileWidth,tileHeight);
                g.setColor(0x000000);
                drawText(g, "Yum Yum", 20, 5);
                g.setFont(sF);
                if (le==1 || le==4 || le==7)
                    drawText(g, "breakfast", 27, 22);
                if (le==2 || le==5 || le==8)
                    drawText(g, "lunch", 35, 22);
                if (le==3 || le==6 || le==9)
                    drawText(g, "dinner", 34, 22);
                drawText(g, "bottles eaten : "+String.valueOf(toEa), 14, 42);
                uiCounter++;
                if (uiCounter>25) {
                    nextle();                    
                    uiCounter = 0;
                    musOn=false;
                    gs = GA;
                }
                break;
            }
            case GA: {
                // Nothing but the white fill is drawn on a canvas that is not double buffered.
                if (isDoubleBuffered()) {
                    //count before scrolling            
                    if (lestarting)   {
                        // With uiDuration 22 the count must exceed 24, so the level stands still
                        // for 25 frames while the start message shows.
                        leSC++;                        
                        if (leSC>uiDuration+2) {  //move across later                            
                            mov=true;                            
                            lestarting=false;
                            leSC=0;
                        }
                    }               
                    // Scroll is advanced before sprites run, since every bottle and obstacle
                    // computes its position from cx and cy.
                    updateBk();            
                    // Background follows the level band: 1–3, 4–6, 7–9.
                    if (le<4) {
                        renderBackground(g,bgImage1);
                    }                
                    else
                    if(le>3 && le<7) {
                        renderBackground(g, bgImage2);
                    }
                    else
                    if (le>6) {
                        renderBackground(g, bgImage3);
                    }      
                    //bottles
                    for(int i = 0; i<bs.length; i++) {     
                        // up runs before rd because it moves the bottle to the new scroll position
                        // and may eat it, which can call edLe.
                        if (bs[i].act) {
                            bs[i].up();
                            bs[i].rd(g);
                        }
                    }
                    //obstacles
                    for (int i = 0; i<obs.size(); i++) { 
                        OS o = (OS)obs.elementAt(i); 
                        if (o.act) {
                            o.up(); 
                            o.rd(g);
                        }
                    }                         
                    d.up();
                    d.rd(g); //must draw under player
                    // After gOv the player and any message are no longer drawn.
                    if (!gO) {
                        p.up();
                        p.rd(g); 
                        //messages draw.... 
                        if (uiMsg) drawMessageBar(g, uiStr, uiMsgX);                    
                    }
                }
                break;
            }
            // Shows the game-over image for 19 frames, the summary until frame 41, then records
            // the score and returns to the menu, clearing gO, flashOb and musOn for the next game.
            case GO: {
                if (!musOn) {
                    MD.sN.cr();
                    musOn=true;
                }
                flashOb++;
                if (flashOb<20) {
                    drawImg(g, gameOverImage,0,0);

                }
                else {
                    drawBlueBackground(g);
                    g.setColor(0xFFCC00);
                    g.fillRect(0,0,tileWidth,tileHeight);
                    g.setColor(0x000000);
                    drawText(g, "Crazy Creche", 9, 5);
                    g.setFont(sF);
                    drawText(g, "bottles eaten : "+String.valueOf(toEa), 11, 42);
                    if (flashOb>40) {
                        // Finds the first slot whose score is at most toEa, shifts that slot and
                        // those below it down one (dropping the last) and writes toEa there. With
                        // a three-entry table {30,20,10} and toEa 20: i is 1, v[2] becomes 20,
                        // then v[1] is set to 20, giving {30,20,20}.
                        for (int i = 0; i<scs.v.length; i++) {
                            if (!scsUp && toEa>=scs.v[i]) {
                                
                                for (int n = scs.v.length-1; n>i; n--) {
                                    scs.v[n] = scs.v[n-1];
                                }
                                scs.v[i]=toEa; //dont ++ cos you are writing over where
                                //all nos. have just been shuffled down from
                                
                                scsUp = true;
                            }
                        }
                        scs.aS();
                        scsUp = false;
                        gs = MU;
                        flashOb=0;                
                        gO = false;
                        musOn=false;
                    }
                }
                break;
            }
            // Shows the completion text for 26 frames, then inserts the score the same way as the
            // game-over screen and returns to the menu.
            case GC: {
                flashOb++;
                g.setColor(0xFFCC00);
                g.fillRect(0,0,tileWidth,tileHeight);
                g.setColor(0x000000);
                drawText(g, "Game Complete!", 3, 5);
                g.setFont(sF);
                drawText(g, "I'm full now", 25, 22);
                drawText(g, "bottles eaten : "+String.valueOf(toEa), 13, 42);
                if (flashOb>25) {
                    for (int i = 0; i< scs.v.length; i++) {
                        if (!scsUp && toEa>=(scs.v[i])) {
                            
                            for (int n = scs.v.length-1; n>i; n--) {
                                scs.v[n] = scs.v[n-1];
                            }
                            scs.v[i]= toEa;
                            scsUp = true;
                            
                        }                        
                    }
                    scs.aS();
                    scsUp = false;
                    gs = MU;
                    flashOb=0;                    
                    gO = false;
                }
                break;
            }
            // Draws the first three table entries at y 14, 30 and 46; i=16 gives rank 1 showing
            // v[0].
            case HS: {
                drawBlueBackground(g);
                drawMenuBar(g, "High Scores", 21);
                g.setColor(0x330099);
                drawText(g, "Back", 74, 55);
                g.setColor(0x000000);
                if (sK3()) {                    
                    gs = MU;
                }
                for (int i = 16; i<=48; i+=16) { //no of scores
                    drawText(g, i/16 + ".  " + scs.v[(i/16)-1], 32, i-2);
                }                
                break;
            }
        }
        // Any key not consumed this frame is dropped so it cannot act on a later frame or state.
        lastKey = 0;
    }  
    
    /**
     * Adds the step, then reverses direction once a limit is passed; from cx 0 at 4 px per frame,
     * cx reaches 128 (>126), so scrH becomes -4 and the world bounces back.
     */
    private void updateBk() {  

        if (mov) {    
                                         
            cx+= scrH; //scroll amount              
                        
            cy+= scrV;                      
            
            //scroll check
            if (cx>126) {
                adjustScroll(270,-1, 0);
            } 
            if (cx<-122) {
                adjustScroll(90,1, 0);
            }
            if (cy>86) {
                adjustScroll(180,0,-1);
            }
            if (cy<-78) {
                adjustScroll(0, 0,1);
            }
        }
    }

    /**
     * Draws a 3x3 block of tiles around (cx,cy) so the 95x64 screen stays covered for any offset
     * within one tile, then border strips in the current colour whose style depends on the level
     * band; the strips move with the scroll and mark the edges of the area.
     */
    private void renderBackground(Graphics g,Image bk) {
        
        drawImg(g,bk, cx - tileWidth,cy);
                
        drawImg(g,bk, cx,cy);
                
        drawImg(g,bk, cx + tileWidth,cy);
                
        drawImg(g,bk,cx - tileWidth,cy - tileHeight);
                
        drawImg(g,bk,cx,cy - tileHeight);
               
        drawImg(g,bk,cx + tileWidth,cy - tileHeight);
                
        drawImg(g,bk,cx - tileWidth,cy + tileHeight);
                
        drawImg(g,bk,cx,cy + tileHeight);
                
        drawImg(g,bk,cx + tileWidth,cy + tileHeight);
                   
        if (le>0 && le<4) { 
            g.fillRect(cx-140,-tileHeight,48,3*tileHeight);
            g.fillRect(cx+186,-tileHeight,48,3*tileHeight);
            g.fillRect(-tileWidth,cy - 110,3*tileWidth,44);
            g.fillRect(-tileWidth,cy + 2*tileHeight+2,3*tileWidth,44);
        }
        if (le>3 && le<7) {
            g.fillRect(cx-(tileWidth+2),-tileHeight,5,3*tileHeight);
            g.fillRect(cx+(2*tileWidth)-2,-tileHeight,5,3*tileHeight);
            g.fillRect(-tileWidth,cy - 77+6,3*tileWidth,5);
            g.fillRect(-tileWidth,cy + 2*tileHeight+2,3*tileWidth,5);
        }
        if (le>6 && le<10) {
            g.drawRect(cx-(tileWidth+2),-tileHeight,5,3*tileHeight);
            g.fillRect(cx-38-tileWidth,-tileHeight,35,3*tileHeight);
            g.drawRect(cx+2*tileWidth-2,-tileHeight,5,3*tileHeight);
            g.fillRect(cx+2*tileWidth+5,-tileHeight,35,3*tileHeight);
            g.drawRect(-tileWidth,cy - 77+6,3*tileWidth,5);
            g.fillRect(-tileWidth,cy - 117,3*tileWidth,45);
            g.drawRect(-tileWidth,cy + 2*tileHeight+2,3*tileWidth,5);
            g.fillRect(-tileWidth,cy + 2*tileHeight+9,3*tileWidth,45);
        }
    }
     
    /**
     * Sets the player's facing angle (0 up, 90 left, 180 down, 270 right as used by callers) and
     * the per-frame scroll step; the world moves opposite to the player's direction, so dx -1
     * means moving right.
     */
    private void adjustScroll(int angle, int dx, int dy) {
        p.ag=angle;
        scrH = scrSp*dx;
        scrV = scrSp*dy;
    }
    
    /**
     * Moves to the next level: resets scroll, counters and obstacles, then activates bottles and
     * creates obstacles for the new le. Exceptions from loading obstacle images are swallowed, and
     * a level above 9 matches no case, leaving no bottles or obstacles.
     */
    private void nextle() { //level
        lestarting = true;
        le++;
        p.act=true;
        p.ag=0;
        d.rs();
        cx = 0; 
        cy = 0; 
        scrH = 0; 
        scrV = 0;
        cB = 0;        
        obs.removeAllElements();        
        uiMsg(((byte)20),"go baby go !");
        //first disable all the bottles
        for (int i = 0; i<bs.length; i++) {
            // All bottles are switched off so only those picked by actbs are active.
            bs[i].act=false;
        }   
        try {
            switch (le) {
                case 1: {
                    oW = 29;
                    oH = 18;
                    oCW = 27; 
                    oCH = 15;
                    bL = 6;
                    actbs(bL);
                    createObs(7);
                    break;
                }
                case 2: {
                    bL = 9;
                    actbs(bL);                
                    createObs(8);
                    break;
                }
                case 3: {                
                    bL = 12;
                    actbs(bL);
                    createObs(10);
                    break;
                }
                case 4: {
                    oW = 19;
                    oH = 24;
                    oCW = 17; 
                    oCH = 22;
                    bL = 8;
                    actbs(bL);
                    createObs(7);
                    break;
                }
                case 5: {
                    bL = 11;
                    actbs(bL);                
                    createObs(9);
                    break;
                }
                case 6: {                
                    bL = 13;
                    actbs(bL);                
                    createObs(11);
                    break;
                }
                case 7: {
                    oW = 27;
                    oH = 15;
                    oCW = 25; 
                    oCH = 13;
                    bL = 10;
                    actbs(bL);
                    createObs(9);
                    break;
                }
                case 8: {
                    bL = 12;
                    actbs(bL);                
                    createObs(10);
                    break;
                }
                case 9: {
                    //last level
                    bL = 14;
                    actbs(bL);                
                    createObs(11);
                    break;
                }
            }
        }  
        catch (Exception e) {
        }
    }     

    /**
     * Level 9 asks for 14 bottles with a limit of 14, so every index from 0 to 13 is used and
     * crDistRN keeps redrawing until the last free one comes up.
     */
    private void actbs(int no) { //activate bottles
        crDistRN(no, 14); //picks distinct bottle indices below 14
        for (int i = 0; i<no; i++) {
            bs[distRandNos[i]].act=true;
        }
    }

    /**
     * Creates all 15 bottles, each loading its image, and fixes their offsets in five columns of
     * three; each level activates a random subset.
     */
    private void setXYbs() throws Exception { 
        for (int i = 0; i<bs.length; i++) {
            bs[i] = new FD(1,5,11);            
            bs[i].ldDTs("/cc20/bot.png");
        }
        bs[0].offsetX=-55;
        bs[0].offsetY=-60;
        bs[1].offsetX=-50;
        bs[1].offsetY=-5;
        bs[2].offsetX=-55;
        bs[2].offsetY=103;
        bs[3].offsetX=2;
        bs[3].offsetY=-30;
        bs[4].offsetX=3;
        bs[4].offsetY=0;
        bs[5].offsetX=4;
        bs[5].offsetY=65;
        bs[6].offsetX=40;
        bs[6].offsetY=-65;
        bs[7].offsetX=42;
        bs[7].offsetY=-14;
        bs[8].offsetX=43;
        bs[8].offsetY=93;
        bs[9].offsetX=85;
        bs[9].offsetY=-40;
        bs[10].offsetX=87;
        bs[10].offsetY=-2;
        bs[11].offsetX=84;
        bs[11].offsetY=110;
        bs[12].offsetX=135;
        bs[12].offsetY=-63;
        bs[13].offsetX=137;
        bs[13].offsetY=30;
        bs[14].offsetX=139;
        bs[14].offsetY=110;
    }

    /**
     * Adds no obstacles at distinct catX/catY positions with the image set for the level band. It
     * reads back each new element by i, which relies on obs being empty first, as nextle ensures.
     */
    private void createObs(int no) throws Exception {              
        crDistRN(no, 11); //ensured distinct numbers loaded into distRandNos, used as catX/catY indices
        for (int i = 0; i<no; i++) {
            obs.addElement(new OS(2, oW, oH, oCW, oCH));
            OS o = (OS)obs.elementAt(i);
            if (le>0 && le<4) {
                o.ldDT("/cc20/c1.png", "/cc20/c2.png");
            }
            if (le>3 && le<7) {
                o.ldDT("/cc20/tv6.png", "/cc20/tv7.png");
            }
            if (le>6 && le<10) {
                o.ldDT("/cc20/sp1.png", "/cc20/sp2.png");
            }
            o.act = true;
            o.offsetX=catX[distRandNos[i]];
            o.offsetY=catY[distRandNos[i]];            
        }      
    }
    
    /**
     * After a hit with lives left: recentres the map, restarts the start count and resets d, but
     * keeps eaten bottles and cB, so the level continues rather than restarting.
     */
    public static void resLel() { //reset level
        p.act=true; 
        p.ag=0;
        cx = 0; 
        cy = 0; 
        scrH = 0; 
        scrV = 0;
        lestarting = true;
        uiMsg(((byte)16),"I'm still hungry");
        d.rs();
    }

    /**
     * Called by FD when the last bottle of the level is eaten; spOn makes OS skip collisions from
     * now on, and scrolling stops.
     */
    public static void edLe() {
        p.spOn = true;
        mov=false;
        uiMsg(((byte)12),"all gone - yipee!");
        if (le==9) {
            gC = true;
            
        }
    }
    
    /**
     * le 0 makes nextle build level 1; the player starts with four lives and no bottles eaten.
     */
    private void newGame() {        
        le=0;
        li=4;
        toEa=0;
        gC = false;
        nextle();  
    }

    /**
     * Called from OS.up during the play state's obstacle loop; emptying obs drops its size to 0 so
     * that loop ends on its next check.
     */
    public static void gOv() {
        gs=GO;
      
        gO = true;
        //first disable all the bottles
        for (int i = 0; i<bs.length; i++) {
            bs[i].act=false;
        }
        //next get rid of all the obstacles
        obs.removeAllElements();        
    }
     
    
    /**
     * Anchors text at its top-left corner.
     */
    private void drawText(Graphics g, String text, int x, int y) {
        g.drawString(text,x,y,Graphics.LEFT|Graphics.TOP);
    }

    /**
     * Draws a rounded bar in the current colour across the top, the title in yellow bold at x,
     * then restores the plain font; the colour is left yellow, so callers set their own next.
     */
    private void drawMenuBar(Graphics g, String menuName, int x) {
        g.fillRoundRect(0,0,95,11,5,5);
        g.setColor(0xFFCC00);
        g.setFont(sBF);
        drawText(g, menuName, x, 0);
        g.setFont(sF);
    }
    
    /**
     * Counts frames on the shared uiCounter and hides the message once it passes uiDuration, 23
     * frames by default. The box sits in the bottom strip of the screen.
     */
    private void drawMessageBar(Graphics g, String message, int x) {
        uiCounter++;
        g.setFont(sBF);
        //surrounding rect so the text is not printed at the screen edge
        g.drawRect(0,50,94,13);
        g.setColor(0xFFFFFF);
        g.fillRect(1,51,93,12);
        g.setColor(0x000);
        drawText(g, message, x, 53); //note fixed y coord
        if (uiCounter>uiDuration) {
            uiCounter = 0;
            uiMsg=false;
        }
    }    
    
    /**
     * Static so OS and the level callbacks can raise a message; it shows in the play state via
     * drawMessageBar.
     */
    public static void uiMsg(byte x, String t) {
        uiMsg = true;
        uiMsgX = x;
        uiStr = t;
    }
    
    //left soft key
    public static boolean sK1() {
        return checkKey(-6);
    }
    
    //right soft key
    public static boolean sK3() {
        return checkKey(-7);
    }
    
    public static boolean sKD() {
        // -2 and -1 are the codes read as down and up in the menu; like the soft keys they are
        // consumed on read.
        return checkKey(-2);
    }
    
    public static boolean sKU() {
        return checkKey(-1);
    }
    
    /** Returns true if the last pressed key matches the specified key and then clears it so we don't register another press */
    private static boolean checkKey(int k) {
        if (lastKey == k) {
            lastKey = 0;
            return true;
        }
        return false;
    }
    
    /**
     * The first value is taken directly. Each later one is redrawn until it differs from all
     * earlier ones. Values lie in 0 to limit-1, so no must not exceed limit or the loop never
     * ends. It also must not exceed the 25 slots of distRandNos.
     */
    private void crDistRN(int no, int limit) { //creates the various distinct randon numbers
        //used for selecting objects relative positioning from array of those 
        boolean sameNo;
        for (int i=0; i<no; i++) {
            boolean created = false;
            // The first pick cannot clash, so it is kept without checking.
            if (i ==0) 
                distRandNos[i] = MD.rndRge(0,limit);
             else {
                 while (!created) {                     
                     distRandNos[i] = MD.rndRge(0,limit);
                     sameNo=false;
                     // Compares the new pick with every earlier one; any match forces another
                     // draw.
                     for (int c=0; c<i; c++) {
                         if (distRandNos[i]==distRandNos[c]) sameNo=true;
                     }
                     if (sameNo) created=false;
                        else created = true;
                 };
             }            
         }
    }
    
    
    private void drawImg(Graphics g,Image i, int x,int y) {
        g.drawImage(i, x, y,Graphics.TOP|Graphics.LEFT);
    }
    
    /**
     * Resets the colour to black so following text is drawn black.
     */
    private void drawBlueBackground(Graphics g) {
        g.setColor(0x99CCFF);
        g.fillRect(0,0,tileWidth,tileHeight);
        g.setColor(0x000000);
    }
    
    


}
