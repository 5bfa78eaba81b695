package line.thearchy.akkaEx.di;

import akka.actor.Actor;
import akka.actor.IndirectActorProducer;

import org.springframework.context.ApplicationContext;

/**
 * This actor producer uses spring to produce an actor instance. This is used in conjunction with
 * the {@link SpringExtension} to get a reference to an actor for use with Akka actor systems.
 */
public class SpringActorProducer implements IndirectActorProducer {

  private final ApplicationContext applicationContext;
  private final String actorBeanName;
  private final Object[] args;

  /**
   * Create an actor producer.
   *
   * @param applicationContext Spring application context.
   * @param actorBeanName The name of the actor bean. this will call the {@link
   *     ApplicationContext#getBean(String, Object...)} method to obtain the actor instance.
   * @param args Arguments passed on to the bean creation.
   */
  public SpringActorProducer(
      ApplicationContext applicationContext, String actorBeanName, Object... args) {
    this.applicationContext = applicationContext;
    this.actorBeanName = actorBeanName;
    this.args = args;
  }

  /**
   * {@inheritDoc}
   *
   * @see IndirectActorProducer#produce()
   */
  @Override
  public Actor produce() {

    // Akka calls produce on every start and restart and needs a new instance each time. The bean
    // should therefore not be a singleton.
    return (Actor) applicationContext.getBean(actorBeanName, this.args);
  }

  /**
   * {@inheritDoc}
   *
   * @see IndirectActorProducer#actorClass()
   */
  @Override
  public Class<? extends Actor> actorClass() {
    // Akka uses this type to check the produced actor. It is null when no bean has this name.
    return (Class<? extends Actor>) applicationContext.getType(actorBeanName);
  }
}
