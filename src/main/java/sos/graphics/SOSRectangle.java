/*
 * Rectangle that draws itself while visible: first the fill, then the outline, each only when its
 * flag is set, so the outline stays on top. Both flags start false, so nothing appears until one
 * is enabled.
 */
package sos.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

public class SOSRectangle extends Rectangle implements SOSGraphics{
	private boolean visible = true;
	private boolean drawBounds;
	private boolean fillRect;
	private Color boundsColor;
	private Color rectColor;	
	
	@Override
	public void draw(Graphics g){
		if(isVisible() == true){
			fillRect(g);
			drawBounds(g);
		}		
	}
	
	private void drawBounds(Graphics g){
		if(drawBounds == true){
			if(boundsColor != null){
				// A null colour leaves the graphics' current colour in place, so the outline takes
				// whatever colour was set last, possibly the fill colour.
				g.setColor(boundsColor);
			}
			
			g.drawRect(x, y, width, height);
		}		
	}
	
	private void fillRect(Graphics g){
		if(fillRect == true){
			if(rectColor != null){
				// With no fill colour the fill uses the colour the graphics already had.
				g.setColor(rectColor);
			}
			
			g.fillRect(x, y, width, height);
		}		
	}	
	
	public void setDrawBounds(boolean draw){
		drawBounds = draw;
	}
	
	public void setBoundsColor(Color color){
		boundsColor = color;
	}
	
	public void setFillRect(boolean draw){
		fillRect = draw;
	}
	
	public void setRectColor(Color color){
		rectColor = color;
	}
	
	public boolean isVisible(){
		return visible;
	}
	
	public void setVisible(boolean visible){
		this.visible = visible;
	}
}
