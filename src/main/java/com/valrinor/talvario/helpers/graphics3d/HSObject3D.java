/*
 * Wraps a jPCT model made of several Object3D geometries around one key object that stands for the
 * whole model. build sorts the geometries into shadow, glass, mask, flare and plain parts, then
 * configures and compiles each one. It also makes every other geometry a child of the key object.
 * The transform, shading and collision setters act only on the key object. addToWorld and
 * removeFromWorld handle the geometry array, an Object3DAssembly key object, or a lone key object.
 */
package com.valrinor.talvario.helpers.graphics3d;

import com.evrinex.valrinor.database.obj.Product;
import com.valrinor.talvario.helpers.debug.DebugUtilities;
import com.threed.jpct.GLSLShader;
import com.threed.jpct.Matrix;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.SimpleVector;
import com.threed.jpct.World;

/**
 * Wraps a loaded 3d object together with all of its geometries and forwards
 * common operations to its key object.
 */
public class HSObject3D implements Cloneable {
	public Object3D[] mAllGeometries;
	public Object3D mKeyObject;
	/**
	 * Indices into mAllGeometries set by build; -1 means no geometry of that kind was found.
	 */
	public int mShadowIndex = -1;
	public int mGlassIndex = -1;
	public int mFirstMaskIndex = -1;
	//operation type that the object perform
	public int mOperationType = 0;
	/**
	 * Stored and returned unchanged by the step accessors; nothing else in this class reads them.
	 */
	public float mStepAngle;
	public float mStepScale;
	
	public Product mProduct;
	public HSObject3D mPreObject3D;
	public SimpleVector mPosition;
	
	public HSObject3D(Object3D object, Object3D[] geometries) {
		mKeyObject = object;
		mAllGeometries = geometries;
	}

	public HSObject3D(Object3D object) {
		this(object, null);
	}

	/**
	 * Requires a non-empty mAllGeometries, because the index-0 access fails on an empty array.
	 * Returns the key object, which becomes the parent of all other geometries when there are two
	 * or more.
	 */
	public Object3D build(Object3D wallShadow, String texturePath, String objName) {
		// handleMasks returns the index of the last geometry whose name contains "mask", so with
		// several masks only that last one is excluded from key selection below.
		mFirstMaskIndex = handleMasks(mAllGeometries);
		handleFlares(mAllGeometries);

		if (mAllGeometries.length >= 2) {
			if (mAllGeometries.length > 2) {
				// Shadow and glass indices are only recorded when there are more than two
				// geometries, and a later glass match overwrites an earlier one.
				for (int i = 0; i < mAllGeometries.length; i++) {
					if (mAllGeometries[i] == wallShadow) {
						mShadowIndex = i;
						continue;
					}

					if (mAllGeometries[i].getName().toLowerCase()
							.contains("glass")) {
						mAllGeometries[i]
								.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
						mAllGeometries[i].setTransparency(255);
						mGlassIndex = i;
						continue;
					}
				}

				// The key object is the first geometry that is neither the shadow, the recorded
				// glass part nor the recorded mask. For example, [shadow, glass, body] gives body
				// at index 2.
				for (int i = 0; i < mAllGeometries.length; i++) {
					if (mShadowIndex == i || mGlassIndex == i
							|| mFirstMaskIndex == i) {
						continue;
					}

					mKeyObject = mAllGeometries[i];
					break;
				}

				// This is only reached when every geometry was skipped and the constructor passed
				// no key object, such as three parts that are shadow, glass and mask. Index 0 is
				// then used after reporting the problem.
				if (mKeyObject == null) {
					DebugUtilities.triggerException("parent model not found");
					mKeyObject = mAllGeometries[0];
				}
			} else {
				// With exactly two geometries the key object is whichever one is not the wall
				// shadow.
				if (mAllGeometries[0] == wallShadow) {
					mKeyObject = mAllGeometries[1];
				} else {
					mKeyObject = mAllGeometries[0];
				}
			}

			int number = 0;
			for (Object3D obj : mAllGeometries) {
				obj.setCulling(false);
				obj.setTexture(texturePath);
				obj.build();
				obj.compile();
				obj.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);
				// Names follow array order, so objName "lamp" gives "lamp0", "lamp1". This
				// replaces the original names after mask, flare and glass detection has already
				// used them.
				obj.setName(objName + number);
				number++;

				// Parenting every non-key geometry to the key object means moving or rotating the
				// key moves the whole model.
				if (mKeyObject != obj) {
					mKeyObject.addChild(obj);
				}
			}
		} else {
			// A single geometry is only textured; it is not built, compiled, renamed or set to
			// disable culling here.
			mKeyObject = mAllGeometries[0];
			mKeyObject.setTexture(texturePath);
		}
		mKeyObject.setCollisionMode(Object3D.COLLISION_CHECK_OTHERS);

		return mKeyObject;
	}

	/**
	 * Here the geometry array takes precedence, whereas addToWorld checks for an Object3DAssembly
	 * first.
	 */
	public void removeFromWorld(World world) {
		if (mAllGeometries != null) {
			for (Object3D obj : mAllGeometries) {
				world.removeObject(obj);
			}
		} else {
			if (mKeyObject instanceof Object3DAssembly) {
				((Object3DAssembly) mKeyObject).removeFromWorld(world);
			} else if (mKeyObject != null) {
				world.removeObject(mKeyObject);
			}
		}
	}

	@Override
	public boolean equals(Object o) {
		// Two wrappers are equal when they are the same instance or share the same key object
		// reference, so a clone equals its source.
		return super.equals(o)
				|| (o instanceof HSObject3D && mKeyObject == ((HSObject3D) o).mKeyObject);
	}

	@Override
	public int hashCode() {
		// Consistent with equals: based on the identity of the key object.
		return System.identityHashCode(mKeyObject);
	}

	public int getShadowIndex() {
		return mShadowIndex;
	}

	public int getGlassIndex() {
		return mGlassIndex;
	}

	public int getFirstMaskIndex() {
		return mFirstMaskIndex;
	}
	
	public Object3D getKeyObject() {
		return mKeyObject;
	}
	
	public Object3D[] getAllGeometries() {
		return mAllGeometries;
	}
	
	public void rotateX(float degree) {
		mKeyObject.rotateX(degree);
	}
	
	public void build() {
		mKeyObject.build();
	}
	
	public void setName(String name) {
		mKeyObject.setName(name);
	}
	
	public void setRotationMatrix(Matrix matrix) {
		mKeyObject.setRotationMatrix(matrix);
	}

	/**
	 * Any Throwable from scaling is printed and swallowed, so callers never see it.
	 */
	public void scale(float value) {
		try {
			mKeyObject.scale(value);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	public SimpleVector getTranslation(){
		return mKeyObject.getTranslation();
	}
	
	public void setScale(float scale){
		mKeyObject.setScale(scale);
	}
	
	public void setStepScale(float scale){
		mStepScale=scale;
	}
	
	public float getStepScale(){
		return mStepScale;
	}
	public void setStepRotate(float rotates){
		mStepAngle=rotates;
	}
	
	public float getStepRotate(){
		return mStepAngle;
	}
	
	public void setStepPosition(SimpleVector position){
		mPosition=position;
	}
	
	public SimpleVector getStepPositions(){
		return mPosition;
	}
	
	public void setTranslationMatrix(Matrix matrix){
		mKeyObject.setTranslationMatrix(matrix);
	}
	
	public float getScale(){
		return mKeyObject.getScale();
	}
	public void rotateY(float degree){
		mKeyObject.rotateY(degree);
	}
	
	public void clearTranslation(){
		mKeyObject.clearTranslation();
	}
	
	public void translate(float x, float y, float z){
		mKeyObject.translate(x, y, z);
	}
	
	public String getName(){
		return mKeyObject.getName();
	}
	
	public void setShader(GLSLShader shader){
		mKeyObject.setShader(shader);
	}
	
	public void setLighting(int lighting){
		mKeyObject.setLighting(lighting);
	}
	
	public void setAdditionalColor(RGBColor color){
		mKeyObject.setAdditionalColor(color);
	}
	public void setCollisionMode(int colisionmode){
		mKeyObject.setCollisionMode(colisionmode);
	}

	/**
	 * mKeyObject can be Object3DAssembly, not a valid mesh.
	 */
	public float[] getBoundingBox() {
		if (mKeyObject instanceof Object3DAssembly) {
			return ((Object3DAssembly) mKeyObject).getBoundingBox();
		} else {
			return mKeyObject.getMesh().getBoundingBox();
		}
	}

	/**
	 * mKeyObject can be Object3DAssembly, not a valid mesh.
	 */
	public SimpleVector getCenter() {
		if (mKeyObject instanceof Object3DAssembly) {
			float[] boundingBox = getBoundingBox();
			// The box is read as min/max pairs for x, y and z, so x running from -2 to 4 gives a
			// center x of 1.
			SimpleVector center = new SimpleVector((boundingBox[0] + boundingBox[1]) * 0.5f, (boundingBox[2] + boundingBox[3]) * 0.5f, (boundingBox[4] + boundingBox[5]) * 0.5f);
			// Moves the box center from object space into world space using the key object's world
			// transformation.
			center.matMul(mKeyObject.getWorldTransformation());
			return center;
		} else {
			return mKeyObject.getCenter();
		}
	}

	public void addToWorld(World world) {
		// An Object3DAssembly adds its own children. Otherwise every geometry is added, or the
		// lone key object when there is no array.
		if (mKeyObject instanceof Object3DAssembly) {
			((Object3DAssembly) mKeyObject).addChildToWorld(world);
		} else if (mAllGeometries != null) {
			for (Object3D obj : mAllGeometries) {
				world.addObject(obj);
			}
		} else {
			world.addObject(mKeyObject);
		}
	}
	
	/**
	 * This local shadows the field, so the field only changes through the assignment in build.
	 */
	public final int handleMasks(Object3D[] geometries) {
		int mFirstMaskIndex = -1;
		for (int i = 0, size = geometries.length; i < size; i++) {
			if (geometries[i].getName().toLowerCase().contains("mask")) {
				// Masks get offsets near -100000 and flares near +100000, each plus a random 0 to
				// 49. This pushes the two groups to opposite extremes while parts within a group
				// usually get differing offsets.
				geometries[i].setSortOffset(-100000 + ((int) (Math.random() * 50)));
				mFirstMaskIndex = i;
			}
		}

		return mFirstMaskIndex;
	}

	public final void handleFlares(Object3D[] geometries) {
		for (int i = 0, size = geometries.length; i < size; i++) {
			Object3D geometry = geometries[i];
			if (geometry.getName().toLowerCase().contains("flare")) {
				// Flares are also drawn additively with transparency 255, the same treatment build
				// gives glass.
				geometries[i].setSortOffset(100000 + ((int) (Math.random() * 50)));
				geometry.setTransparencyMode(Object3D.TRANSPARENCY_MODE_ADD);
				geometry.setTransparency(255);
			}
		}
	}

	public void setProduct(Product product) {
		mProduct=product;
	}
	
	public Product getProduct() {
		return mProduct;
	}
	
	public int getOperationType(){
		return mOperationType;
	}
	
	public void setOperationType(int operationType){
		mOperationType=operationType;
	}
	
	public HSObject3D getPreObject3D() {
		return mPreObject3D;
	}

	public void setPreObject3D(HSObject3D preObject3D) {
		mPreObject3D = preObject3D;
	}
	
	// shallow copy of this object, null if cloning fails
	@Override
	public HSObject3D clone() {
		// super.clone copies field references only, so the clone shares the geometry array, key
		// object, product and position vector with the original.
		HSObject3D o = null;
		try {
			o=((HSObject3D)super.clone());
		} catch (CloneNotSupportedException e) {
			System.out.println(e.toString());
		}
		return o;	
	}
}
