/*
 * Drawable that, when drawn, replaces the Graphics2D transform with the one it wraps, so whatever
 * is drawn after it on the same graphics uses that transform.
 */
package sos.graphics;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public class GraphicsAffineTransform extends AffineTransform implements SOSGraphics{
	private static final long serialVersionUID = 3150793818635002995L;
	private AffineTransform affineTransform;
	
	public GraphicsAffineTransform(AffineTransform aTransform){
		affineTransform = aTransform;
	}
	
	@Override
	public void draw(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		g2d.setTransform(affineTransform);
	}
}
