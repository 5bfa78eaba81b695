package line.thearchy.akkaEx.di;

import akka.actor.Extension;
import akka.actor.Props;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Component;

/**
 * An Akka extension to wrap the spring application context wrap Akka and Spring.
 *
 * <pre>
 * The Akka API is designed around a functional programming paradigm, so using constructor based injection causes an impedance mismatch.
 * A solution is to pass in the dependencies for the actor in the Props object.
 * Unfortunately this results in a lot of extra code.
 * This class simplifies this by using the Spring application context to create actors with the correct dependencies.
 * </pre>
 */
@Component
public class SpringExtension implements Extension {

  @Autowired private ApplicationContext applicationContext;

  /**
   * args travels as a single Object[] element and fills the varargs parameter of
   * SpringActorProducer's constructor.
   */
  public Props props(String actorBeanName, Object... args) {

    return Props.create(
        SpringActorProducer.class, this.applicationContext, actorBeanName, args);
  }
}
