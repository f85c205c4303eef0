/*
 * Triangle face.
 */
package sos.threedim;

public class Face3 extends Face{

	private static final long serialVersionUID = 1L;

	public Face3(int v1,int v2,int v3){
		// The three vertex numbers are stored in the order given.
		super(new int[]{v1, v2, v3});
	}
}
