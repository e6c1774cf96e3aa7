/*
 * Rewraps the components of a registrar so that creating a named component is recorded as a trace
 * section labelled with its name. Unnamed components pass through unchanged, and the returned list
 * keeps the registrar's order.
 */
package component.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentProcessor implements ComponentRegistrarProcessor {
  /**
   * popTrace sits in finally so each push is balanced even when the factory throws.
   */
  private static Object traceCreate(String name, Component component, ComponentContainer container) {
    try {
      FirebaseTrace.pushTrace(name);
      return component.getFactory().create(container);
    } finally {
      FirebaseTrace.popTrace();
    }
  }

  @Override
  public List processRegistrar(ComponentRegistrar componentRegistrar) {
    List processedLists = new ArrayList<>();
    List<Component<?>> components = componentRegistrar.getComponents();

    for (Component item : components) {
      String componentName = item.getName();
      Component processedItem = item;
      // Only named components get their creation wrapped in a trace section
      if (componentName != null) {
        // The lambda calls the original item's factory, not the wrapped one, so creation does not
        // recurse.
        processedItem = item.withFactory((container) -> traceCreate(componentName, item, container));
      }

      processedLists.add(processedItem);
    }

    return processedLists;
  }
}
