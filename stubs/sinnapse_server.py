#!/usr/bin/env python3
"""Stand-in for the Sinnapse event server, which can't be had here.

Answers every call of com.obmebex.app.api.SinnapseServices: REST under /api (token in the
Authorization header), actions under /action (a form with token and action). All state is kept in
memory, seeded from data.json. Facebook and LinkedIn sign-in are not rebuilt: data.json maps their
tokens to people. GET /devices/<device token> lists the pushes that device got.

Usage: python3 stubs/sinnapse_server.py [port] [data file]   (default 8088, data.json beside it)
"""
import base64
import json
import os
import re
import secrets
import sys
import threading
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlparse

PAGE = 10
LOCK = threading.Lock()
D = json.load(open(sys.argv[2] if len(sys.argv) > 2 else
                   os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data.json'), encoding='utf-8'))
USERS, TOKENS, RATINGS, INVITES, CHATS, MESSAGES = {}, {}, {}, [], [], []
DEVICES, INBOX, ANSWERS, SCORES, COUPONS, ACCESS = {}, {}, {}, {}, {}, set()
ROUTES, ACTIONS = [], {}


class Refused(Exception):
    pass


def need(condition, status=404):
    if not condition:
        raise Refused(status)
    return condition


def find(items, item_id):
    return next((i for i in items if str(i['id']) == str(item_id)), None)


def page(items, p):
    number = int(p.get('page', 1))
    return items[(number - 1) * PAGE:number * PAGE] if number > 0 else []


def new_user(**fields):
    user = dict(id=max(USERS, default=0) + 1, name='', email='', password='', phone='', workplace='',
                gender=0, city='', state='', country='', webSite='', resume='', photo='', position=None)
    user.update(fields)
    USERS[user['id']] = user
    return user


def by_email(email):
    return next((u for u in USERS.values() if email and u['email'].lower() == email.lower()), None)


def answer(user, token=''):
    return {'id': user['id'], 'user': {k: v for k, v in user.items() if k != 'password'},
            'token': token, 'missingFields': [], 'error': ''}


def refusal(error, missing=()):
    return {'id': 0, 'user': None, 'token': '', 'missingFields': list(missing), 'error': error}


def log_in(user):
    token = secrets.token_hex(16)
    TOKENS[token] = user['id']
    return answer(user, token)


def chat_between(a, b):
    return next((c for c in CHATS if set(c['users']) == {a, b}), None)


def open_invite(sender, receiver):
    return next((i for i in INVITES if i['from'] == sender and i['to'] == receiver and i['state'] == 'open'), None)


def person(user, me):
    invite = open_invite(user['id'], me['id'])
    return dict(answer(user)['user'], job=(user['position'] or {}).get('name', ''), company=user['workplace'],
                friend=chat_between(user['id'], me['id']) is not None, invited=invite is not None,
                invitationId=str(invite['id']) if invite else '')


def session(s):
    return dict(s, speakers=[find(D['speakers'], i) for i in s['speakerIds']])


def venues(accept):
    found = [dict(v, sessions=[session(s) for s in D['sessions'] if s['venueId'] == v['id'] and accept(s)])
             for v in D['venues']]
    return {'venues': [v for v in found if v['sessions']]}


def route(method, pattern, auth=False):
    return lambda handler: ROUTES.append((method, re.compile(pattern + '$'), handler, auth)) or handler


def action(name):
    return lambda handler: ACTIONS.setdefault(name, handler)


E = '/api/events/%d' % D['event']


@route('POST', E + '/users')
def sign_up(p, me):
    missing = [f for f in ('name', 'email', 'password') if not p.get(f)]
    if missing:
        return refusal('Preencha os campos obrigatórios', missing)
    if by_email(p['email']):
        return refusal('E-mail já cadastrado')
    return log_in(new_user(name=p['name'], email=p['email'], password=p['password']))


@route('POST', E + '/login')
def login_email(p, me):
    user = by_email(p.get('email'))
    if not user or user['password'] != p.get('password'):
        return refusal('E-mail ou senha inválidos')
    return log_in(user)


def login_social(network, p, missing):
    who = D[network].get(p.get('token'))
    if not who:
        return refusal('Não foi possível entrar com ' + network)
    if not who.get('email'):
        return refusal('Informe seu e-mail', [missing])
    return log_in(by_email(who['email']) or new_user(name=who['name'], email=who['email']))


route('POST', E + '/login/facebook')(lambda p, me: login_social('facebook', p, 'fb_email'))
route('POST', E + '/login/linkedin')(lambda p, me: login_social('linkedin', p, 'email'))
route('POST', E + '/password')(lambda p, me: {'result': by_email(p.get('email')) is not None})
route('GET', E + '/positions')(lambda p, me: {'positions': D['positions']})


@route('PUT', E + '/position', True)
def update_position(p, me):
    need(p.get('userId') == me['id'], 403)
    me['position'] = need(find(D['positions'], p.get('positionId')))
    return answer(me)


@route('PUT', E + '/profile', True)
def update_profile(p, me):
    need(p.get('userId') == me['id'], 403)
    other = by_email(p.get('email'))
    if not p.get('fullName') or not p.get('email') or (other and other is not me):
        return refusal('Nome vazio ou e-mail de outro participante')
    for field in ('email', 'phone', 'workplace', 'gender', 'city', 'state', 'country', 'webSite', 'resume'):
        me[field] = p.get(field)
    me['name'] = p['fullName']
    if p.get('photo'):
        me['photo'] = 'data:image/png;base64,' + base64.b64encode(bytes(b & 255 for b in p['photo'])).decode()
    return answer(me)


route('GET', E + '/categories')(lambda p, me: {'eventCategories': D['categories'], 'success': True, 'message': 'OK'})
route('GET', E + r'/categories/(\w+)/sessions')(lambda p, me, c: venues(lambda s: s['categoryId'] == c))
route('GET', E + '/sessions')(lambda p, me: venues(lambda s: True))
route('GET', r'/api/sessions/(\d+)')(lambda p, me, i: {'session': session(need(find(D['sessions'], i)))})
route('GET', E + '/speakers')(lambda p, me: {'speakers': page(D['speakers'], p)})
route('GET', r'/api/speakers/(\d+)')(lambda p, me, i: {'speaker': need(find(D['speakers'], i))})
route('GET', E + '/sponsors')(lambda p, me: {'sponsors': page(D['sponsors'], p)})
route('GET', E + '/business-categories')(lambda p, me: {'businessCategories': D['businessCategories']})
route('GET', r'/api/exhibitors/(\d+)')(
    lambda p, me, i: {'exhibitor': need(find(D['exhibitors'] + D['sponsors'], i))})
route('GET', E + '/abstracts')(lambda p, me: {'summaries': page(D['abstracts'], p)})
route('GET', r'/api/abstracts/(\d+)')(lambda p, me, i: {'summary': need(find(D['abstracts'], i))})


@route('GET', E + '/exhibitors')
def exhibitors(p, me):
    search = p.get('search', '').lower()
    return {'sponsors': page([e for e in D['exhibitors'] if search in e['name'].lower() or search == e['category']], p)}


@route('GET', E + '/people', True)
def people(p, me):
    ids = p.get('ids')
    return {'persons': page([person(u, me) for u in USERS.values()
                             if not ids or str(u['id']) in ids.split(',')], p)}


route('GET', E + r'/people/(\d+)', True)(lambda p, me, i: {'person': person(need(USERS.get(int(i))), me)})
route('GET', E + '/invitations', True)(lambda p, me: {'persons': page(
    [person(USERS[i['from']], me) for i in INVITES if i['to'] == me['id'] and i['state'] == 'open'], p)})
route('GET', E + '/friends', True)(lambda p, me: {'persons': page(
    [person(USERS[u], me) for c in CHATS if me['id'] in c['users'] for u in c['users'] if u != me['id']], p)})


@action('chat-addfriend')
def request_friendship(p, me):
    other = USERS.get(int(p['user']))
    if not other or other is me:
        return {'result': 0, 'message': 'Participante não encontrado'}
    if chat_between(me['id'], other['id']) or open_invite(me['id'], other['id']):
        return {'result': 0, 'message': 'Vocês já são amigos ou o convite já foi enviado'}
    INVITES.append({'id': len(INVITES) + 1, 'from': me['id'], 'to': other['id'], 'state': 'open',
                    'code': p.get('secret_code'), 'message': p.get('message')})
    return {'result': 1, 'message': 'Convite enviado'}


def close_invite(invite, me, state):
    if not invite or invite['to'] != me['id'] or invite['state'] != 'open':
        return {'result': False}
    invite['state'] = state
    if state == 'accepted':
        CHATS.append({'id': len(CHATS) + 1, 'token': secrets.token_hex(8), 'users': [invite['from'], me['id']]})
    return {'result': True}


action('chat-acceptfriend')(lambda p, me: close_invite(find(INVITES, p.get('invitation')), me, 'accepted'))
route('POST', E + '/invitations/deny', True)(
    lambda p, me: close_invite(open_invite(p.get('userId'), me['id']), me, 'denied'))


@route('GET', r'/api/users/(\d+)/chats', True)
def chats(p, me, user):
    need(int(user) == me['id'], 403)
    return [{'chatId': c['id'], 'token': c['token'], 'friendId': next(u for u in c['users'] if u != me['id'])}
            for c in CHATS if me['id'] in c['users']]


@route('POST', E + '/messages', True)
def send_message(p, me):
    chat = find(CHATS, p.get('chatId'))
    need(chat and chat['token'] == p.get('token') and me['id'] in chat['users'] and p.get('sender') == str(me['id']), 403)
    MESSAGES.append({'id': len(MESSAGES) + 1, 'chat': chat['id'], 'sender': p['sender'],
                     'destination': p.get('destination'), 'message': p.get('message')})
    return {'result': True}


@route('GET', E + r'/chats/(\w+)/messages', True)
def chat_history(p, me, token):
    chat = need(next((c for c in CHATS if c['token'] == token and me['id'] in c['users']), None), 403)
    before = int(p.get('before', 0))
    return {'messages': [m for m in MESSAGES if m['chat'] == chat['id'] and (before <= 0 or m['id'] < before)][-PAGE:]}


@action('push-token')
def push_token(p, me):
    DEVICES[p['sender']] = p['device_token']
    return {'result': True}


@action('push-chat')
def push_chat(p, me):
    device = DEVICES.get(p.get('receiver'))
    if device:
        INBOX.setdefault(device, []).append({k: p.get(k) for k in ('sender', 'title', 'message')})
    return {'result': device is not None}


route('GET', r'/devices/(.+)')(lambda p, me, device: INBOX.get(device, []))


def score_of(user, chatcode):
    return {'score': {'value': str(SCORES.get((user, chatcode), 0))}}


route('GET', E + '/score', True)(lambda p, me: score_of(me['id'], p.get('chatcode')))


@route('POST', E + r'/score/(\d+)', True)
def add_score(p, me, user):
    key = (need(USERS.get(int(user)))['id'], p.get('chatcode'))
    SCORES[key] = SCORES.get(key, 0) + int(p.get('points', 0))
    return score_of(*key)


@route('GET', E + r'/promotions/(\d+)/coupon', True)
def coupon(p, me, promotion_id):
    promotion = need(find(D['promotions'], promotion_id))
    key = (me['id'], promotion['id'])
    if key not in COUPONS:
        COUPONS[key] = {'code': promotion['prefix'] + '-' + secrets.token_hex(3).upper(), 'promotion': promotion['name'],
                        'name': p.get('name'), 'company': p.get('company')}
    return {'coupom': COUPONS[key]}


@route('GET', E + '/search', True)
def search(p, me):
    keyword = p.get('keyword', '').lower()
    return {'result': {'sessions': [session(s) for s in D['sessions'] if keyword in s['title'].lower()],
                       'speakers': [s for s in D['speakers'] if keyword in s['name'].lower()],
                       'exhibitors': [e for e in D['exhibitors'] + D['sponsors'] if keyword in e['name'].lower()]}}


action('beacon-data')(lambda p, me: {'success': True, 'result': D['beacons']})
action('text-apptext')(lambda p, me: {'text': D['restrictedText']})


@action('code-authorize')
def authorize(p, me):
    if p.get('code') != D['accessCode']:
        return {'result': False, 'message': 'Código inválido'}
    ACCESS.add(me['id'])
    return {'result': True, 'message': 'Acesso liberado'}


action('code-check')(lambda p, me: {'access': p.get('code') == D['accessCode'] or int(p['user']) in ACCESS})


def vote(kind, items):
    def rate(p, me):
        stars = int(p['stars'])
        if not find(D[items], p[kind]) or not 1 <= stars <= 5:
            return {'result': False}
        RATINGS[(kind, int(p[kind]), int(p['user']))] = stars
        return {'result': True}
    return rate


action('talk-vote')(vote('talk', 'sessions'))
action('abs-vote')(vote('abstract', 'abstracts'))
action('talk-getvote')(lambda p, me: {'stars': RATINGS.get(('talk', int(p['talk']), int(p['user'])), 0)})
action('abs-getvote')(lambda p, me: {'stars': RATINGS.get(('abstract', int(p['abstract']), int(p['user'])), 0)})


@action('sur-available')
def surveys(p, me):
    return {'surveyList': page([s for s in D['surveys'] if (me['id'], s['id']) not in ANSWERS], p)}


@action('sur-answer')
def survey_answer(p, me):
    survey = find(D['surveys'], p.get('survey'))
    chosen = json.loads(p.get('answers') or '[]')
    if not survey or not chosen or not set(chosen) <= {str(a['id']) for a in survey['answers']}:
        return {'sendAnswer': 'Resposta inválida'}
    if (me['id'], survey['id']) in ANSWERS:
        return {'sendAnswer': 'Pesquisa já respondida'}
    ANSWERS[(me['id'], survey['id'])] = {'answers': chosen, 'comment': p.get('comment')}
    return {'sendAnswer': 'Resposta registrada'}


def dispatch(method, path, p, token):
    me = USERS.get(TOKENS.get(token))
    if path.rstrip('/') == '/action' and method == 'POST':
        handler, auth, args = ACTIONS.get(p.get('action')), True, ()
    else:
        found = [(h, a, m.groups()) for verb, pattern, h, a in ROUTES if verb == method for m in [pattern.match(path)] if m]
        handler, auth, args = found[0] if found else (None, False, ())
    need(handler)
    need(me or not auth, 401)
    return handler(p, me, *args)


class Handler(BaseHTTPRequestHandler):
    def answer_request(self):
        url = urlparse(self.path)
        p = dict(parse_qsl(url.query))
        body = self.rfile.read(int(self.headers.get('Content-Length') or 0)).decode()
        if body:
            p.update(json.loads(body) if body.startswith('{') else dict(parse_qsl(body)))
        try:
            with LOCK:
                status, reply = 200, dispatch(self.command, url.path, p,
                                              self.headers.get('Authorization') or p.get('token'))
        except Refused as refused:
            status, reply = refused.args[0], {'error': 'refused'}
        data = json.dumps(reply).encode()
        self.send_response(status)
        self.send_header('Content-Type', 'application/json; charset=utf-8')
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    do_GET = do_POST = do_PUT = answer_request

    def log_message(self, *args):
        pass


for seed in D['users']:
    new_user(**seed)

if __name__ == '__main__':
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8088
    try:
        server = ThreadingHTTPServer(('localhost', port), Handler)
    except OSError as error:
        sys.exit('Port %d: %s; a stand-in already listening there is used as it is.' % (port, error))
    print('Sinnapse stand-in on http://localhost:%d' % port, flush=True)
    server.serve_forever()
