/*
 * Static vector helpers: dot product, Euclidean distance and the covariance matrix of a point set
 * given as data[point][dimension].
 */
package sos.math;

public final class MathVector {

	public static double dot(double[] a, double[] b){
		double result = 0;
		for(int i = 0; i < a.length; i++){
			result += a[i] * b[i];
		}
		return result;
	}

	public static double dot(double[] a, int[] b){
		double result = 0;
		for(int i = 0; i < a.length; i++){
			result += a[i] * b[i];
		}
		return result;
	}

	/** Euclidean distance between two points */
	public static double norm(double[] a, double[] b){
		double result = 0;
		for(int i = 0; i < a.length; i++){
			result += (a[i] - b[i]) * (a[i] - b[i]);
		}
		return Math.sqrt(result);
	}

	/** Covariance about the mean, divided by the number of points */
	public static double[][] covariance(double[][] data){
		int dim = data[0].length;
		double[] mean = new double[dim];
		for(int pn = 0; pn < data.length; pn++){
			for(int i = 0; i < dim; i++) mean[i] += data[pn][i] / data.length;
		}
		double[][] cov = new double[dim][dim];
		for(int pn = 0; pn < data.length; pn++){
			for(int i = 0; i < dim; i++){
				for(int j = 0; j < dim; j++){
					cov[i][j] += (data[pn][i] - mean[i]) * (data[pn][j] - mean[j]) / data.length;
				}
			}
		}
		return cov;
	}

	public static double[][] covariance(int[][] data){
		double[][] values = new double[data.length][data[0].length];
		for(int pn = 0; pn < data.length; pn++){
			for(int i = 0; i < data[pn].length; i++) values[pn][i] = data[pn][i];
		}
		return covariance(values);
	}
}
