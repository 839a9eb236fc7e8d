package com.evlanor.game.swapnumber.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/*
** 所有Actor类的基类
*/

public abstract class AbsActor extends Actor
{

}
