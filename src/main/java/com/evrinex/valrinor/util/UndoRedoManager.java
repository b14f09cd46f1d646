/*
 * Keeps undo and redo history as two stacks, each capped at stackSize entries; a push onto a full
 * stack discards the oldest entry, and a pop on an empty stack returns null instead of throwing.
 */
package com.evrinex.valrinor.util;

import java.util.Stack;

public class UndoRedoManager
{
	public Stack<Object> undoStack = new Stack<Object>();
	public Stack<Object> redoStack = new Stack<Object>();
	public int stackSize = 10;
	
	
	public Object popUndoStack()
	{
		if (undoStack.size()==0)
		{
			return null;
		}
		
		return undoStack.pop();
	}
	
	public Object popRedoStack()
	{
		if (redoStack.size()==0)
		{
			return null;
		}
		return redoStack.pop();
	}
	
	public void clearAllStacks()
	{
		clearUndoStack();
		clearRedoStack();
	}
	
	public void clearRedoStack()
	{
		redoStack.clear();
	}
	
	public void clearUndoStack()
	{
		undoStack.clear();
	}
	
	public void pushObjectToUndoStack(Object object)
	{
		// The oldest entry sits at index 0, the bottom of the Stack; with stackSize 10 and 10
		// entries, a push drops entry 0 and leaves 10.
		if (undoStack.size()>=stackSize){
			undoStack.remove(0);
		}
		undoStack.push(object);
	}
	
	public void pushObjectToRedoStack(Object object)
	{
		if (redoStack.size()>=stackSize){
			redoStack.remove(0);
		}
		redoStack.push(object);
	}

	public Stack<Object> getUndoStack() {
		return undoStack;
	}

	public Stack<Object> getRedoStack() {
		return redoStack;
	}

	public int getStackSize() {
		return stackSize;
	}

	public void setStackSize(int stackSize) {
		this.stackSize = stackSize;
	}
	
}
