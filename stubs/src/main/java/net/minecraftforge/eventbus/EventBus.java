// Stand-in for Forge's event bus: calls each registered @SubscribeEvent method that takes the posted event.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus {
	private final List<Object> targets = new ArrayList<>();
	private final List<Method> methods = new ArrayList<>();
	private final List<Consumer<?>> lifecycleListeners = new ArrayList<>();

	public void register(Object target) {
		for (Method method : target.getClass().getMethods()) {
			if (method.isAnnotationPresent(SubscribeEvent.class) && method.getParameterCount() == 1) {
				targets.add(target);
				methods.add(method);
			}
		}
	}

	public <T> void addListener(Consumer<T> listener) {
		lifecycleListeners.add(listener);
	}

	/** Each listener whose parameter is the event's type or a supertype of it, in the order registered. */
	public void post(Object event) {
		List<Object> targetsNow = new ArrayList<>(targets);
		List<Method> methodsNow = new ArrayList<>(methods);
		for (int i = 0; i < methodsNow.size(); i++) {
			if (methodsNow.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					methodsNow.get(i).invoke(targetsNow.get(i), event);
				} catch (InvocationTargetException e) {
					throw new RuntimeException(e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
