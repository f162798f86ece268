/*
 * Moves an obstacle sprite sideways by speed each frame, with its position kept as offsets Xo and
 * Yo from DS.cx and DS.cy. At each side limit it reverses and then steps its height by 24. If its
 * collision rectangle overlaps that of DS.p while DS.p is active and not spinning, it freezes,
 * takes one from DS.li and starts hitTimer. When hitTimer runs out it calls DS.gOv or DS.resLel,
 * and rs puts the start offsets back.
 */
package cc20;

public class PO extends SP {

	private byte speed = 4;
	private boolean movingDown;
	private int restY = 0;
	protected int Xo;
	protected int Yo;
	private byte bounceCount = 0;
	private boolean hit;
	private byte hitTimer = 0;

	public PO(int frameNum, int w, int h){
		super(frameNum, w, h);
		cR.w = 26;
		cR.h = 15;
		Xo = -70;
		Yo = -50;
		act = true;
	}
	
	protected void up(){
		if (!hit){
			Xo += speed;
			x = DS.cx + Xo;
			y = DS.cy + Yo;
			upCR(1, 1);
			if (DS.p.act && !DS.p.spOn && 
					cR.ht(DS.p.cR)){
				DS.mov = false;
				DS.p.act = false;
				DS.li --;
				speed = 0;
				hit = true;
				MD.sN.obs();
				DS.uiMsg((byte) 29, "silly dog");
			}
		}
		if (!movingDown){
			if (x > DS.cx + 160){
				ag = 0x2000;
				speed *= -1;
				movingDown = true;
				restY = Yo;
				bounceCount++;
			}
			if (x < DS.cx - 95){
				ag = 0;
				speed *= -1;
				movingDown = true;
				restY = Yo;
				bounceCount++;
			}
		}
		if (movingDown){
			// Below 7 reversals each frame adds 2 to Yo until it is 24 past restY, so a step takes
			// 12 frames; from 7 on Yo drops instead.
			if (bounceCount < 7){
				Yo += 2;
				if (Yo == restY + 24){
					movingDown = false;
				}
			}else{
				Yo -= 2;
				if (Yo == restY -24){
					movingDown = false;
				}
				// Once the count passes 12 it wraps to 1, so the rest of this step runs downward.
				if (bounceCount > 12){
					bounceCount = 1;
				}
			}
		}
		if (hit){
			hitTimer ++;
			// The wait is two frames longer than DS.uiDuration, and DS.li reaching 0 picks DS.gOv
			// over DS.resLel.
			if (hitTimer > DS.uiDuration + 2){
				if (DS.li == 0){
					DS.gOv();
				}else{
					DS.resLel();
				}
				hitTimer = 0;
				hit = false;
			}
		}
	}
	
	protected void rs(){
		Xo = -70;
		Yo = -50;
		// Restores a positive speed, since a hit sets it to 0.
		speed = 3;
		bounceCount = 0;
		ag = 0;
		hit = false;
		hitTimer = 0;
		movingDown = false;
	}

}
