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
		cR.x = 41;
		cR.y = 26;
		cR.w = 12;
		cR.h = 20;
	}
	
	protected void up(){
		if (ag == 270 || ag == 90){ // if the the sprite is turned 270 or 90, rotates the collision rect with it
			cR.x = 42;
			cR.y = 27;
			cR.w = 21;
			cR.h = 12;
		}else{
			cR.x = 42;
			cR.y = 27;
			cR.w = 12;
			cR.h = 21;
		}
		if (spOn){// spin animation: when it has ended, the game state is changed depending on DS.gC
			ag += 90;				
			spinCounter ++;	
			// The spin lasts 27 updates of 90 degrees each, 2430 degrees in all, before the game
			// state changes.
			if (spinCounter > 26){	
				spOn = false;
				spinCounter = 0;
				if (DS.gC){							
					DS.gs = DS.GC;	
				}else{								
					DS.gs = DS.LO;
				}
			}	
		}	
	}


}
