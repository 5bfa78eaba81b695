package line.thearchy.akkaEx;

import com.typesafe.config.Config;

import line.thearchy.akkaEx.common.ActorName;
import line.thearchy.akkaEx.example.GreeterActor;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/** A greeter whose @ActorName and @Component carry no value. */
@Component
@Scope("prototype")
@ActorName
class UnnamedGreeter extends GreeterActor {

  /**
   * The greeting still comes from example.greeting, as in GreeterActor.
   */
  UnnamedGreeter(Config config) {
    super(config);
  }
}
