package cc20;

/**
 * Player sprite whose collision box is smaller than the image and turns with it; while spinning it
 * cannot be hit.
 */
public class PL extends SP{

	public boolean spOn;
	private int spinCounter;

	public PL(int frameNum, int w, int h){
		super(frameNum, w, h);
		cR.x = 0x29/*41*/;
		cR.y = 0x1a/*26*/;
		cR.w = 0xc/*12*/;
		cR.h = 0x14/*20*/;
	}
	
	protected void up(){
		if (ag == 0x10e || ag == 0x5a){ // if the the sprite is turned 270 or 90, rotates the collision rect with it
			cR.x = 0x2a/*42*/;
			cR.y = 0x1b/*27*/;
			cR.w = 0x15/*21*/;
			cR.h = 0xc/*12*/;
		}else{
			cR.x = 0x2a/*42*/;
			cR.y = 0x1b/*27*/;
			cR.w = 0xc/*12*/;
			cR.h = 0x15/*21*/;
		}
		if (spOn){// spin animation: when it has ended, the game state is changed depending on DS.gC
			ag += 0x5a/*90*/;				
			spinCounter ++;	
			// The spin lasts 27 updates of 90 degrees each, 2430 degrees in all, before the game
			// state changes.
			if (spinCounter > 0x1a/*26*/){	
				spOn = false;
				spinCounter = 0;
				if (DS.gC){							
					DS.gs = 0xa/*10*/;	
				}else{								
					DS.gs = 0x7/*7*/;
				}
			}	
		}	
	}


}
