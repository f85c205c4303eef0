/*
 * Rubber-band selection rectangle: a mouse press anchors one corner, each drag resizes it to span
 * from that corner to the pointer, and draw outlines it with a white dashed line only while
 * visible. A second rectangle, one pixel larger on every side, is kept alongside as the clipping
 * rectangle. handleMousePressed must be called before handleMouseDragged, since the anchor is
 * unset until then.
 */
package sos.image;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

import sos.graphics.SOSGraphics;

public class ROIRectangle extends Rectangle implements ROI, SOSGraphics {
	private static final long serialVersionUID = -1356222839139636843L;
	private Rectangle clippingRect = new Rectangle();	
	private Point startPoint;
	/**
	 * Hidden until setVisible(true), so draw does nothing by default.
	 */
	private boolean visible = false;
	/**
	 * One-pixel line dashed 2 on, 2 off; the phase of 4 is one full cycle, so the dash starts at
	 * the beginning of the pattern.
	 */
	private BasicStroke dash  = new BasicStroke ( 1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 2, new float[] { 2, 2} , 4 );
	
	public ROIRectangle (){
	}
	
	public ROIRectangle (int x, int y, int width, int height){
		super (x, y, width, height);
	}
	
	public void draw(Graphics g){
		if(visible){
			Graphics2D g2d = (Graphics2D)g;
			g2d.setColor(Color.white);
			g2d.setStroke(dash);
			g2d.draw(this);
		} 
	}
	
	public void handleMouseDragged (Point p) {
		int x = Math.min (startPoint.x, p.x);
		int y = Math.min (startPoint.y, p.y);
		// Adding 1 makes both corner pixels inclusive: a press at (5,5) and a drag to (8,3) give x
		// 5, y 3, width 4, height 3.
		int width = Math.abs (startPoint.x - p.x) + 1;
		int height = Math.abs (startPoint.y - p.y) + 1; 
		
		setRect (x, y, width, height);
		// For that example the clipping rectangle starts at (4,2) and is 6 wide and 5 high.
		clippingRect.setRect (x-1, y-1, width+2, height+2);
	}
	
	public void handleMousePressed (Point p) {
		// Keeps the given Point object itself as the anchor.
		startPoint = p;	
		setLocation (p);
		// A press alone selects a single pixel.
		setSize (1,1);
	}
	
	public Rectangle getClippingRect (){
		return clippingRect; 
	}	
		
	public void setVisible (boolean visible){
		this.visible = visible;
	}
	
	public boolean isVisible() {
		return visible;
	}
}
