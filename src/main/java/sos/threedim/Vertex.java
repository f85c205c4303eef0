/*
 * A point in 3D. getLocation hands out the stored array itself, so changes to it move the point.
 */
package sos.threedim;

import java.io.Serializable;

public class Vertex implements Serializable{

	private static final long serialVersionUID = 1L;

	/**座標 x, y, z*/
	private double[] location;

	public Vertex(){
		this(0, 0, 0);
	}

	public Vertex(double[] coordinates){
		location = coordinates.clone();
	}

	public Vertex(double x,double y,double z){
		location = new double[]{x, y, z};
	}

	public double getX(){
		return location[0];
	}

	public double getY(){
		return location[1];
	}

	public double getZ(){
		return location[2];
	}

	public double[] getLocation(){
		return location;
	}

	public void translate(double dx,double dy,double dz){
		location[0] += dx;
		location[1] += dy;
		location[2] += dz;
	}

	public void translate(double[] d){
		translate(d[0], d[1], d[2]);
	}

	/**原点に戻す*/
	public void reset(){
		location[0] = 0;
		location[1] = 0;
		location[2] = 0;
	}

	/**距離の2乗*/
	public double distanceSq(Vertex v){
		double dx = getX() - v.getX();
		double dy = getY() - v.getY();
		double dz = getZ() - v.getZ();
		return dx * dx + dy * dy + dz * dz;
	}
}
