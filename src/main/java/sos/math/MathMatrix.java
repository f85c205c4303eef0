/*
 * Static matrix helpers: the Jacobi eigen decomposition of a symmetric matrix and a row vector
 * times a matrix.
 */
package sos.math;

public final class MathMatrix {

	private static final double EPSILON = 1e-12;
	private static final int MAX_ROTATION = 10000;

	/**
	 * Fills the rows of eigenVectors with unit eigenvectors of the symmetric matrix, the largest
	 * eigenvalue first; the matrix itself is left as it was.
	 */
	public static void eigenJacobi(double[][] symmetric, double[][] eigenVectors){
		int n = symmetric.length;
		double[][] a = new double[n][];
		double[][] v = new double[n][n];
		for(int i = 0; i < n; i++){
			a[i] = symmetric[i].clone();
			v[i][i] = 1;
		}
		for(int r = 0; r < MAX_ROTATION; r++){
			// Rotate away the largest off-diagonal element until none is left.
			int p = 0, q = 1;
			for(int i = 0; i < n; i++){
				for(int j = i + 1; j < n; j++){
					if(Math.abs(a[i][j]) > Math.abs(a[p][q])){ p = i; q = j; }
				}
			}
			if(n < 2 || Math.abs(a[p][q]) < EPSILON) break;
			double theta = (a[q][q] - a[p][p]) / (2 * a[p][q]);
			double t = (theta >= 0 ? 1 : -1) / (Math.abs(theta) + Math.sqrt(theta * theta + 1));
			double c = 1 / Math.sqrt(t * t + 1);
			double s = t * c;
			for(int k = 0; k < n; k++){
				double akp = a[k][p];
				a[k][p] = c * akp - s * a[k][q];
				a[k][q] = s * akp + c * a[k][q];
			}
			for(int k = 0; k < n; k++){
				double apk = a[p][k];
				a[p][k] = c * apk - s * a[q][k];
				a[q][k] = s * apk + c * a[q][k];
				double vkp = v[k][p];
				v[k][p] = c * vkp - s * v[k][q];
				v[k][q] = s * vkp + c * v[k][q];
			}
		}
		// Columns of v are the eigenvectors; hand them out as rows by falling eigenvalue.
		boolean[] used = new boolean[n];
		for(int row = 0; row < n; row++){
			int best = -1;
			for(int i = 0; i < n; i++){
				if(!used[i] && (best < 0 || a[i][i] > a[best][best])) best = i;
			}
			used[best] = true;
			for(int k = 0; k < n; k++) eigenVectors[row][k] = v[k][best];
		}
	}

	/** out = v * m, with v a row vector */
	public static void multiple(double[] v, double[][] m, double[] out){
		for(int j = 0; j < out.length; j++){
			out[j] = 0;
			for(int i = 0; i < v.length; i++){
				out[j] += v[i] * m[i][j];
			}
		}
	}
}
