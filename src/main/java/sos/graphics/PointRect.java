/*
 * Rectangle that keeps a centre point and a side length and places its bounds so the point sits at
 * the centre; moving it moves the centre, and getLocation returns the centre rather than the
 * corner.
 */
package sos.graphics;

import java.awt.Point;

/**
 *  PointRect Class
 * 
 *  POINT(X,Y)과 연관된 사각형 Class
 * 
 * 	사각형 중심에 point점이 위치한다
 * 
 */
public class PointRect extends SOSRectangle{
	private final static int DEFAULT_RECT_SIZE = 5;
	
	private int rectSize;
	private int halfSize;
	private Point point;
	
	public PointRect(){
		this(new Point(), PointRect.DEFAULT_RECT_SIZE);
	}
	
	/**
	 * @param x	x좌표
	 * @param y	y좌표
	 */
	public PointRect(int x, int y){
		this(new Point(x,y), PointRect.DEFAULT_RECT_SIZE);
	}
	
	/**
	 * @param x		x좌표
	 * @param y		y좌표
	 * @param size	Rectangle Size
	 */
	public PointRect(int x, int y, int size){
		this(new Point(x,y), size);
	}
	
	/**
	 * @param p		Point Interface
	 * @param size	rectangle object's size
	 */
	public PointRect(Point p, int size){
		point = p;
		setSize(size);
	}
	
	/**
	 * Rectangle 사이즈 설정
	 * @param value	rectangle 한 변의 길이
	 */
	public void setSize(int value){
		rectSize = value;
		// Integer division: with the default side 5, halfSize is 2, so a point at (10,10) gives
		// bounds from (8,8) with width and height 5 and the point on the middle pixel; with side 4
		// the point falls right of and below the true centre.
		halfSize = value / 2; 
		
		setBounds(point.x - halfSize, point.y - halfSize, rectSize, rectSize);
	}
	
	/**
	 * Object의 중심을 설정한다
	 * @param x	x좌표
	 * @param y	y좌표
	 */
	public void setLocation(int x, int y){
		// The stored Point object itself is updated, so a Point passed to the constructor or
		// returned by getLocation changes too.
		point.setLocation(x, y);
	    // Only the corner moves; width and height stay as setSize left them.
	    this.x = x - halfSize;
	    this.y = y - halfSize;
	}
	
	/**
	 * Object의 중심을 설정한다
	 * @param p	point interface
	 */
	public void setLocation(Point p){
		this.setLocation(p.x, p.y);
	}
	
	/**
	 * Object의 중심을 구한다
	 * @return	Point interface
	 */
	public Point getLocation(){
		// Returns the stored point, not a copy; changing it moves the centre without moving the
		// bounds.
		return point;
	}
}
