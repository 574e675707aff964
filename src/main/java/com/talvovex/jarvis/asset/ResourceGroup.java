/*
 * Ordered, mutable list of resource pointers that a ResourceManager loads into a bag in one call.
 * Duplicates are kept here and are skipped when the pointers are added to a bag.
 */
package com.talvovex.jarvis.asset;

import java.util.ArrayList;
import java.util.List;

public class ResourceGroup {
	
	ArrayList<ResourcePointer> list = new ArrayList<ResourcePointer>();
	
	public ResourceGroup(List<ResourcePointer> pointers) {
		addPointerList(pointers);
	}
	
	public ResourceGroup(ResourcePointer... pointers) {
		addPointers(pointers);
	}
	
	public void addPointerList(List<ResourcePointer> pointers) {
		this.list.addAll(pointers);
	}
	
	/**
	 * Copies the other group's current entries, so its later changes are not seen here; a null
	 * group is ignored.
	 */
	public void addGroup(ResourceGroup group) {
		if (group != null)
			addPointerList(group.list);
	}
	
	public void addPointers(ResourcePointer... pointers) {
		for (int i = 0, n = pointers.length; i < n; i ++)
			list.add(pointers[i]);
	}
	
	public void add(ResourcePointer pointer) {
		list.add(pointer);
	}

}
