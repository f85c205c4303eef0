/*
 * A face of a mesh: the numbers of its vertices in the vertex list, in order.
 */
package sos.threedim;

import java.io.Serializable;

public abstract class Face implements Serializable{

	private static final long serialVersionUID = 1L;

	private int[] vertexIndex;

	protected Face(int[] vertexIndex){
		this.vertexIndex = vertexIndex;
	}

	public int[] getVertexIndex(){
		return vertexIndex;
	}
}
