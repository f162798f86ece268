/*
 * Axis-aligned rectangle; ht uses strict comparisons, so rectangles that only touch edges never
 * overlap.
 */
package cc20;

public class RC {

	protected int x, y, w, h;
	
	public RC(int x, int y, int w, int h){
		this.x = x;
		this.y = y;
		this.w = w;
		this.h = h;			
	}	
	
	public boolean ht(RC r){
		return r.x + r.w > x && r.y + r.h > y && r.x < x + w && r.y < y + h;
	}
}
