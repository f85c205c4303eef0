/*
 * Off-screen ARGB layer that draws a list of drawables into its own image and then paints that
 * image onto the target through its own transform. setSize must be called first; until then draw
 * does nothing. On each draw the layer is cleared to transparent and redrawn in insertion order,
 * so an empty list paints nothing.
 */
package sos.graphics;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class GraphicsImage implements SOSGraphics{	
	private BufferedImage img;
	private Color  backgroundColor = new Color(0, 0, 0, 0);
	private AffineTransform transform = new AffineTransform();
	private ArrayList<SOSGraphics> graphicObjects = new ArrayList<SOSGraphics>();
	
	public void setSize(int width, int height){
		// Replaces the image, so earlier content is lost and the next draw starts from a blank
		// buffer.
		img = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
	}
	
	public void setTransform(AffineTransform transform){
		this.transform = transform;
	}

	public void addGraphicObject(SOSGraphics graphicComponent){
		graphicObjects.add(graphicComponent);
	}	
	
	public void clearGraphicObject(){
		graphicObjects.clear();
	}
	
	protected void drawGraphicObjects(){
		Graphics2D g2d = (Graphics2D)img.getGraphics();
		g2d.setBackground(backgroundColor);
		// The background colour has alpha 0, so clearRect leaves every pixel fully
		// transparent.
		g2d.clearRect(0, 0, img.getWidth(), img.getHeight());
		
		for(int i = 0; i < graphicObjects.size(); i ++){
			graphicObjects.get(i).draw(g2d);
		}
		g2d.dispose();
	}
	
	@Override
	public void draw(Graphics g) {		
		if(img != null){
			drawGraphicObjects();
			Graphics2D g2d = (Graphics2D)g;
			g2d.drawImage(img, transform, null);
		}		
	}
}
