package com.dorletor.keng14;

import org.haxe.lime.GameActivity;

public class MainActivity extends GameActivity
{
}
