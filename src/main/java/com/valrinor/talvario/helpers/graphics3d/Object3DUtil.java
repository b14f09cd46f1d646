/*
 * Computes axis-aligned bounding boxes for products by merging the mesh bounds of their
 * geometries, using the geometries of an assembly's direct children.
 */
package com.valrinor.talvario.helpers.graphics3d;

import com.evrinex.valrinor.database.obj.Product;
import com.evrinex.valrinor.database.obj.ProductAssembly;
import com.threed.jpct.Object3D;

/**
 * Provides utility methods to operate on Object3D
 */
public class Object3DUtil {
	/**
	 * A plain product without geometry, or an assembly whose children all lack geometry, yields
	 * six zeros.
	 */
	public static float[] getBoundingBox(Product product) {
		if (!(product instanceof ProductAssembly)) {
			if (product.getGeometry() == null) {
				return new float[] { 0f, 0f, 0f, 0f, 0f, 0f };
			}

			return getBoundingBox(product.getGeometry(), null);
		}

		float[] sum = null;
		for (Product child : ((ProductAssembly) product).getChildren()) {
			if (child.getGeometry() == null) {
				continue;
			}

			sum = getBoundingBox(child.getGeometry(), sum);
		}

		return sum == null ? new float[] { 0f, 0f, 0f, 0f, 0f, 0f } : sum;
	}

	/**
	 * The first item's bounds array becomes the accumulator itself, and later items are merged
	 * into it with min and max. An empty array returns sum unchanged, which may be null.
	 */
	public static float[] getBoundingBox(Object3D[] geometry, float[] sum) {
		for (Object3D item : geometry) {
			float[] bounds = item.getMesh().getBoundingBox();
			if (sum == null) {
				sum = bounds;
			} else {
				// xMin
				sum[0] = Math.min(sum[0], bounds[0]);
				// xMax
				sum[1] = Math.max(sum[1], bounds[1]);

				// yMin
				sum[2] = Math.min(sum[2], bounds[2]);
				// yMax
				sum[3] = Math.max(sum[3], bounds[3]);

				// zMin
				sum[4] = Math.min(sum[4], bounds[4]);
				// zMax
				sum[5] = Math.max(sum[5], bounds[5]);
			}
		}

		return sum;
	}
}
