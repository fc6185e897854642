// Blu-ray player stand-in: a handle on a scarce device resource.
package org.davic.resources;

public interface ResourceProxy {
}
