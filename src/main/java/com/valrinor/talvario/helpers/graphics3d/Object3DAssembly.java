/*
 * Acts as an Object3D that stands for a group of child objects. Each added child is recorded in a
 * list as well as linked as a normal child, and lighting, color, shader and collision settings are
 * passed to those children instead of being set on the assembly. World membership and the bounding
 * box come from the same list, so they cover only children added through addChild.
 */
package com.valrinor.talvario.helpers.graphics3d;

import com.threed.jpct.GLSLShader;
import com.threed.jpct.Object3D;
import com.threed.jpct.RGBColor;
import com.threed.jpct.World;

import java.util.Iterator;
import java.util.LinkedList;

// groups all child object3d so they can be handled as one
public class Object3DAssembly extends Object3D {
	
	/**
	 * Kept in insertion order; a child added twice appears twice, and nothing here removes
	 * entries.
	 */
	private LinkedList<Object3D> mChildren=new LinkedList<Object3D>();
	
	public Object3DAssembly(int maxPolys){
		super(maxPolys);
	}
	
	/**
	 * The parent link made by super makes the child follow the assembly's transforms, and the list
	 * records the child for the forwarding methods below.
	 */
	@Override
	public void addChild(Object3D child) {
		super.addChild(child);
		mChildren.add(child);
	}

	/**
	 * Unlike the base method, this sets the value only on each recorded child and not on the
	 * assembly itself; the next three overrides follow the same rule.
	 */
	@Override
	public void setLighting(int lighting) {
		Iterator<Object3D> iterator = mChildren.iterator();
		while(iterator.hasNext()){
			Object3D item = iterator.next();
			item.setLighting(lighting);
		}
	}

	@Override
	public void setAdditionalColor(RGBColor color) {
		Iterator<Object3D> iterator = mChildren.iterator();
		while(iterator.hasNext()){
			Object3D item = iterator.next();
			item.setAdditionalColor(color);
		}
	}

	@Override
	public void setShader(GLSLShader shader) {
		Iterator<Object3D> iterator = mChildren.iterator();
		while(iterator.hasNext()){
			Object3D item = iterator.next();
			item.setShader(shader);
		}
	}


	@Override
	public void setCollisionMode(int mode) {
		Iterator<Object3D> iterator = mChildren.iterator();
		while(iterator.hasNext()){
			Object3D item = iterator.next();
			item.setCollisionMode(mode);
		}
	}
	
	/**
	 * Adds only the children; the assembly object itself is not added to the world here.
	 */
	public void addChildToWorld(World world){
		Iterator<Object3D> iterator = mChildren.iterator();
		while(iterator.hasNext()){
			Object3D item = iterator.next();
			world.addObject(item);
		}	
	}

	public void removeFromWorld(World world) {
		Iterator<Object3D> iterator = mChildren.iterator();
		while (iterator.hasNext()) {
			Object3D item = iterator.next();
			world.removeObject(item);
		}
	}

	/**
	 * Return float array with bounding box coordinates. Values are stored [minX,
	 * maxX, minY, maxY, minZ, maxZ]
	 * 
	 * @return float array with bounding box coordinates
	 */
	public float[] getBoundingBox() {
		// With no children the result keeps these starting values, so each minimum is
		// Float.MAX_VALUE and each maximum is -Float.MAX_VALUE.
		float tempXMin = Float.MAX_VALUE;
		float tempXMax = -Float.MAX_VALUE;
		float tempYMin = Float.MAX_VALUE;
		float tempYMax = -Float.MAX_VALUE;
		float tempZMin = Float.MAX_VALUE;
		float tempZMax = -Float.MAX_VALUE;

		Iterator<Object3D> iterator = mChildren.iterator();
		while (iterator.hasNext()) {
			Object3D item = iterator.next();

			// Each child's mesh bounds are merged axis by axis without applying the child's
			// transform; for example, x ranges [-1, 1] and [0, 3] merge to [-1, 3].
			float[] boundingBox = item.getMesh().getBoundingBox();

			tempXMin = Math.min(boundingBox[0], tempXMin);
			tempXMax = Math.max(boundingBox[1], tempXMax);
			tempYMin = Math.min(boundingBox[2], tempYMin);
			tempYMax = Math.max(boundingBox[3], tempYMax);
			tempZMin = Math.min(boundingBox[4], tempZMin);
			tempZMax = Math.max(boundingBox[5], tempZMax);
		}

		return new float[] { tempXMin, tempXMax, tempYMin, tempYMax, tempZMin,
				tempZMax };
	}

	
}
