/*
 * Base sprite holding a position, two frame images and a collision rectangle cR. Subclasses move
 * it in their own update code and call upCR to keep cR at an offset from x and y. rd draws only
 * while act is true, alternating frame[0] and frame[1] on each call and passing ag to
 * DS.dg.drawImage. ldDTs puts one image in both slots, so the sprite does not animate.
 */
package cc20;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SP {

	protected byte[][] data;
	private byte frameIndex;
	
	protected int x, y;
	private int h;
	private int w;

	// rectangle for testing collisions between sprites
	protected RC cR;

	protected boolean act;
	private int frameCount;
	int ag = 0;
	
	protected Image[] frame = new Image[2];
	
	public SP(int frameNum, int width, int height){
		x = 0;
		y = 0;
		w = width;
		h = height;
		frameIndex = 0;
		frameCount = frameNum;
		// cR starts with the sprite's full size at the origin; subclasses reshape it.
		cR = new RC(x, y, w, h);
	}
	
	public void acv(int newX, int newY){
		act = true;
		x = newX;
		y = newY;
	}
	
	void rd(Graphics g){
		if (act){
			DS.dg.drawImage(frame[frameIndex], x, y, Graphics.TOP|Graphics.LEFT, ag);
			frameIndex ++;
			// Keeps the index within the two-slot frame array.
			if (frameIndex > 1){
				frameIndex = 0;
			}
		}
	}
	
	protected void upCR(int offsetX, int offsetY){
		cR.x = x + offsetX;
		cR.y = y + offsetY;
	}
	
	protected void ldDT(String frameName1, String frameName2) throws Exception{
		frame[0] = Image.createImage(frameName1);
		frame[1] = Image.createImage(frameName2);
	}
	
	protected void ldDTs(String frameName) throws Exception{
		frame[0] = Image.createImage(frameName);
		frame[1] = Image.createImage(frameName);
	}
	
	protected void ldDTdir(Image frame1, Image frame2) {
		frame[0] = frame1;
		frame[1] = frame2;
	}
}
