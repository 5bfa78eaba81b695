package line.thearchy.akkaEx;

import com.typesafe.config.Config;

import line.thearchy.akkaEx.common.BaseActor;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/** An actor with no @ActorName and no explicit bean name; it sends back what it gets. */
@Component
@Scope("prototype")
class PlainActor extends BaseActor {

  /**
   * Each deployed actor is handed the Config, so the constructor must take one.
   */
  PlainActor(Config config) {}

  @Override
  public Receive createReceive() {
    // Sends any message back to its sender unchanged, whatever its type.
    return receiveBuilder().matchAny(m -> getSender().tell(m, getSelf())).build();
  }
}
