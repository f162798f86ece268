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
		int tx = x;
		int ty = y;
		// Strict comparisons: boxes that only share an edge do not hit.
		return r.x + r.w > tx && r.y + r.h > ty && r.x < tx + w && r.y < ty + h;
	}
}
